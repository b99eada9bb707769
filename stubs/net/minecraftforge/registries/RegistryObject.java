// Stand-in for Forge's RegistryObject: a registered value, looked up by its id.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> implements Supplier<T> {
    private final Supplier<? extends T> value;

    private RegistryObject(Supplier<? extends T> value) {
        this.value = value;
    }

    public static <T> RegistryObject<T> create(ResourceLocation id, IForgeRegistry<? super T> registry, T value) {
        // Registers at once, where Forge's create only names an entry resolved later.
        T registered = registry.register(id, value);
        return new RegistryObject<>(() -> registered);
    }

    public static <T> RegistryObject<T> create(ResourceLocation id, T value) {
        return new RegistryObject<>(() -> value);
    }

    @Override
    public T get() { return value.get(); }
}
