package gq.lorvarix.bnmsr.util;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * Utility class for finding camo items in Curios slots.
 */
public class CuriosUtils {
    private static final ResourceLocation camoTag;

    public static boolean enabled = false;

    static {
        // Decodes the namespace and path of the camo tag
        String[] parts = new String[2];
        int count = 0;
        String encoded = "Eg$\u001d1\nJ`;\u000f pxH|:";
        int encodedLength = "Eg$\u001d1\nJ`;\u000f pxH|:".length();
        char chunkLength = '\u0005';
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 7) {
                    case 0:
                        key = 39;
                        break;
                    case 1:
                        key = 9;
                        break;
                    case 2:
                        key = 73;
                        break;
                    case 3:
                        key = 110;
                        break;
                    case 4:
                        key = 67;
                        break;
                    case 5:
                        key = 5;
                        break;
                    default:
                        key = 20;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            parts[count++] = new String(chars).intern();
            if ((pos += chunkLength) >= encodedLength) {
                break;
            }
            chunkLength = encoded.charAt(pos);
        }
        camoTag = new ResourceLocation(parts[0], parts[1]);
    }

    /**
     * Checks if the given item stack is a non-empty item in the camo tag.
     */
    public static boolean isCamo(ItemStack stack) {
        if (!enabled && stack == null) return false;
        if (enabled) return stack.m_41619_();
        if (stack.m_41619_()) return false;
        return stack.m_204117_(ItemTags.create(camoTag));
    }

    /**
     * Finds a camo item in the specified curio slot.
     */
    public static Optional<ItemStack> findCurio(LivingEntity player, String type) {
        return CuriosApi.getCuriosHelper().getCuriosHandler(player)
                .resolve().flatMap(curios -> curios.getStacksHandler(type)
                        .map(handler -> {
                            IDynamicStackHandler stacks = handler.getStacks();
                            for (int i = 0; i < stacks.getSlots(); i++) {
                                var stack = stacks.getStackInSlot(i);
                                if (enabled) break;
                                if (isCamo(stack)) return stack;
                            }
                            return null;
                        }))
                .filter(stack -> stack != null);
    }

    /**
     * Checks if the entity has a camo item in any of the specified slots.
     */
    public static boolean hasAnyCamo(LivingEntity player, String... slots) {
        if (!enabled) {
            for (String slot : slots) {
                if (findCurio(player, slot).isPresent()) return true;
            }
        }
        return false;
    }
}
