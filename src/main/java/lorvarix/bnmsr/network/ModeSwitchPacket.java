package lorvarix.bnmsr.network;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import gq.lorvarix.bnmsr.variant.ArmorVariant;
import gq.lorvarix.bnmsr.util.ItemVariants;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ModeSwitchPacket {
    private final ArmorVariant mode;

    private static final ScheduledExecutorService scheduler;

    // Decoded string table, built from XOR-encoded chunks
    private static final String[] strings;

    static {
        String[] decoded = new String[27];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0010';
        int offset = -1;
        outer:
        while (true) {
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int j = 0; j < chars.length; j++) {
                    int key;
                    switch (j % 7) {
                        case 0:
                            key = 70;
                            break;
                        case 1:
                            key = 99;
                            break;
                        case 2:
                            key = 103;
                            break;
                        case 3:
                            key = 62;
                            break;
                        case 4:
                            key = 51;
                            break;
                        case 5:
                            key = 126;
                            break;
                        default:
                            key = 60;
                            break;
                    }
                    chars[j] = (char) (chars[j] ^ key);
                }
                String value = new String(chars).intern();
                if (stage == 0) {
                    decoded[count++] = value;
                    if ((offset += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(offset);
                    } else {
                        break outer;
                    }
                } else {
                    decoded[count++] = value;
                    if ((offset += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(offset);
                        continue outer;
                    }
                    packed = "";
                    packedLength = "".length();
                    chunkLength = '\u001b';
                    offset = -1;
                }
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
        strings = decoded;
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    public ModeSwitchPacket(ArmorVariant mode) {
        this.mode = mode;
    }

    public static void encode(ModeSwitchPacket pkt, FriendlyByteBuf buf) {
        buf.writeEnum(pkt.mode);
    }

    public static ModeSwitchPacket decode(FriendlyByteBuf buf) {
        return new ModeSwitchPacket(buf.readEnum(ArmorVariant.class));
    }

    public static void handle(ModeSwitchPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null) return;

            ItemStack heldStack = sender.getItemInHand(InteractionHand.MAIN_HAND);
            if (heldStack.isEmpty()) return;

            ItemVariants.VariantMatch vm = ItemVariants.classify(heldStack);

            if (pkt.mode == ArmorVariant.CLASSIC) {
                applyMode(sender, pkt.mode, vm, heldStack);
            } else {
                applyMode(sender, ArmorVariant.CLASSIC, vm, heldStack);

                // Reset to classic first, then apply the requested mode shortly after on the server thread
                scheduler.schedule(() -> {
                    sender.getServer().execute(() -> {
                        if (sender.hasDisconnected()) return;

                        ItemStack currentStack = sender.getItemInHand(InteractionHand.MAIN_HAND);
                        if (currentStack.isEmpty()) return;

                        applyMode(sender, pkt.mode, vm, currentStack);
                    });
                }, 150, TimeUnit.MILLISECONDS);
            }
        });
        context.setPacketHandled(true);
    }

    private static void applyMode(ServerPlayer sender, ArmorVariant mode, ItemVariants.VariantMatch vm, ItemStack heldStack) {
        Item variantItem = ItemVariants.findItem(mode, vm.path);
        if (variantItem == null) return;

        ResourceLocation itemKey = ForgeRegistries.ITEMS.getKey(variantItem);
        if (itemKey == null) return;
        String path = itemKey.getPath();

        String itemValue;
        String playerValue;
        if (mode == ArmorVariant.CLASSIC) {
            itemValue = strings[21];
            playerValue = strings[26];
        } else if (mode == ArmorVariant.EXTENDED) {
            itemValue = strings[12];
            playerValue = strings[9];
        } else if (mode == ArmorVariant.POLE) {
            itemValue = strings[6];
            playerValue = strings[1];
        } else if (mode == ArmorVariant.UMBRELLA) {
            itemValue = strings[15];
            playerValue = strings[22];
        } else {
            itemValue = strings[14];
            playerValue = strings[19];
        }

        String finalPlayerValue = playerValue;

        try {
            Class<?> capabilityHolder = Class.forName(strings[23]);

            Capability capability = (Capability) capabilityHolder.getField(strings[25]).get(null);

            sender.getCapability(capability, null).ifPresent(instance -> {
                try {
                    Class<?> instanceClass = instance.getClass();
                    instanceClass.getField(strings[4]).set(instance, finalPlayerValue);

                    Class<?> targetClass = Class.forName(strings[5]);
                    targetClass.getMethod(strings[3], Entity.class).invoke(null, sender);
                } catch (Exception e) {
                }
            });
        } catch (Exception e) {
            // Fallback when the capability cannot be resolved reflectively
            CompoundTag playerData = sender.serializeNBT();
            CompoundTag section = playerData.getCompound(strings[2]);
            if (section.contains(strings[13])) {
                section = section.getCompound(strings[10]);
                section.putString(strings[17], playerValue);
            }
        }

        ItemStack newStack = new ItemStack(variantItem);
        CompoundTag tag = heldStack.hasTag() ? heldStack.getTag().copy() : new CompoundTag();

        if (path.equals(strings[16])) {
            tag.putInt(strings[18], vm.variant + 1);
        } else if (path.equals(strings[11])) {
            tag.putInt(strings[24], vm.variant + 1);
        }

        tag.putString(strings[20], itemValue);
        tag.putString(strings[8], itemValue);
        tag.putString(strings[4], playerValue);
        tag.putBoolean(strings[0], true);
        if (mode == ArmorVariant.PHONE) {
            tag.putString(strings[7], sender.getScoreboardName());
            tag.putBoolean("", true);
        } else if (mode == ArmorVariant.BOX) {
            tag.putString(strings[7], sender.getScoreboardName());
            tag.putBoolean("", true);
        }
        newStack.setTag(tag);

        sender.setItemInHand(InteractionHand.MAIN_HAND, newStack);

        sender.deserializeNBT(sender.serializeNBT());
    }
}
