package lorvarix.bnmsr.network;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import gq.lorvarix.bnmsr.enums.ArmorVariant;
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
        String packed = "5\u0017\u0006XU3S\"\u0006$VR\u0010[#\u0007\n5\u0017\u0006XU!L)\u000f\u0002\u0009\u0000\u000c\u0015YV=]6\u0010\u0007#\u001b\u0002]F\nY\u00095\u0017\u0006XU3S\"\u0006H(\u0006\u0013\u0010^\u001dN#\u0002\u0013QAPR'\u0010\u0013GR\rQ/\u0011\u0006]_\u001bO2\u000c\u0009[@\u0013S\"M\u0017L\\\u001dY\"\u0016\u0015[@Po2\u0002\u0001X~\u0011X#6\u0017ZR\nY\u0016\u0011\u0008]V\u001aI4\u0006\u00046\u000c\u000b[\u0005)\u0014\u0009[A\u00070\u0002\u0015WR\u0010H\u000e5\u0017\u0006XU!Y>\u0017\u0002PW\u001bX+(\u0002\u0014JJ\u001fO\u0019\u000e\u000eLR\u001dP#<\u0014J\\\u0010Y5<\nQWDL*\u0002\u001e[A!J'\u0011\u000e_Q\u0012Y5\u000e5\u0017\u0006XU!^)\u001b8_P\u001dO\u0008#\u001b\u0013[]\u001aY\"+(\u0002\u0014JJ\u001fO\u0019\u000e\u000eLR\u001dP#<\u0014J\\\u0010Y5<\nQWDL*\u0002\u001e[A!J'\u0011\u000e_Q\u0012Y5\u0004(\u000c\u0009[\u00083\u000e\u0005LV\u0012P'\u000b5\u0017\u0006XU!L.\u000c\u0009[\u00095\u0017\u0006XU3S\"\u0006\u00115\u0017\u0006XU!L.\u000c\u0009[l\u0012Y0\u0006\u000b\n5\u0017\u0006XU!R)\r\u0002\r5\u0017\u0006XU!J'\u0011\u000e_]\n\u0005$\u0002\u0013Q]\u000e5\u0017\u0006XU!I+\u0001\u0015[_\u0012]P(\u0006\u0013\u0010^\u001dN#\u0002\u0013QAPR'\u0010\u0013GR\rQ/\u0011\u0006]_\u001bO2\u000c\u0009[@\u0013S\"M\u0009[G\u0009S4\u0008IpR\rH?\u0002\u0014sZ\u000c]%\u000f\u0002mG\u0011R#\u0010*QW3S\"5\u0006LZ\u001f^*\u0006\u0014\u000f5\u0017\u0006XU!^)\u001b8RV\u0008Y*";
        int packedLength = "5\u0017\u0006XU3S\"\u0006$VR\u0010[#\u0007\n5\u0017\u0006XU!L)\u000f\u0002\u0009\u0000\u000c\u0015YV=]6\u0010\u0007#\u001b\u0002]F\nY\u00095\u0017\u0006XU3S\"\u0006H(\u0006\u0013\u0010^\u001dN#\u0002\u0013QAPR'\u0010\u0013GR\rQ/\u0011\u0006]_\u001bO2\u000c\u0009[@\u0013S\"M\u0017L\\\u001dY\"\u0016\u0015[@Po2\u0002\u0001X~\u0011X#6\u0017ZR\nY\u0016\u0011\u0008]V\u001aI4\u0006\u00046\u000c\u000b[\u0005)\u0014\u0009[A\u00070\u0002\u0015WR\u0010H\u000e5\u0017\u0006XU!Y>\u0017\u0002PW\u001bX+(\u0002\u0014JJ\u001fO\u0019\u000e\u000eLR\u001dP#<\u0014J\\\u0010Y5<\nQWDL*\u0002\u001e[A!J'\u0011\u000e_Q\u0012Y5\u000e5\u0017\u0006XU!^)\u001b8_P\u001dO\u0008#\u001b\u0013[]\u001aY\"+(\u0002\u0014JJ\u001fO\u0019\u000e\u000eLR\u001dP#<\u0014J\\\u0010Y5<\nQWDL*\u0002\u001e[A!J'\u0011\u000e_Q\u0012Y5\u0004(\u000c\u0009[\u00083\u000e\u0005LV\u0012P'\u000b5\u0017\u0006XU!L.\u000c\u0009[\u00095\u0017\u0006XU3S\"\u0006\u00115\u0017\u0006XU!L.\u000c\u0009[l\u0012Y0\u0006\u000b\n5\u0017\u0006XU!R)\r\u0002\r5\u0017\u0006XU!J'\u0011\u000e_]\n\u0005$\u0002\u0013Q]\u000e5\u0017\u0006XU!I+\u0001\u0015[_\u0012]P(\u0006\u0013\u0010^\u001dN#\u0002\u0013QAPR'\u0010\u0013GR\rQ/\u0011\u0006]_\u001bO2\u000c\u0009[@\u0013S\"M\u0009[G\u0009S4\u0008IpR\rH?\u0002\u0014sZ\u000c]%\u000f\u0002mG\u0011R#\u0010*QW3S\"5\u0006LZ\u001f^*\u0006\u0014\u000f5\u0017\u0006XU!^)\u001b8RV\u0008Y*".length();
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
                    packed = "\u0016/&gv,c\u0010\"5wr<p\u000308}r.}\u0004*+wg'\u000b5\u0017\u0006XU!^'\u0017\u0008P";
                    packedLength = "\u0016/&gv,c\u0010\"5wr<p\u000308}r.}\u0004*+wg'\u000b5\u0017\u0006XU!^'\u0017\u0008P".length();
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
        buf.m_130068_(pkt.mode);
    }

    public static ModeSwitchPacket decode(FriendlyByteBuf buf) {
        return new ModeSwitchPacket(buf.m_130066_(ArmorVariant.class));
    }

    public static void handle(ModeSwitchPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null) return;

            ItemStack heldStack = sender.m_21120_(InteractionHand.MAIN_HAND);
            if (heldStack.m_41619_()) return;

            ItemVariants.VariantMatch vm = ItemVariants.classify(heldStack);

            if (pkt.mode == ArmorVariant.CLASSIC) {
                applyMode(sender, pkt.mode, vm, heldStack);
            } else {
                applyMode(sender, ArmorVariant.CLASSIC, vm, heldStack);

                // Reset to classic first, then apply the requested mode shortly after on the server thread
                scheduler.schedule(() -> {
                    sender.m_20194_().execute(() -> {
                        if (sender.m_9232_()) return;

                        ItemStack currentStack = sender.m_21120_(InteractionHand.MAIN_HAND);
                        if (currentStack.m_41619_()) return;
                        // Classify what is in hand now: only the classic item placed above takes the mode
                        ItemVariants.VariantMatch currentMatch = ItemVariants.classify(currentStack);
                        if (currentStack.m_41720_() != ItemVariants.findItem(ArmorVariant.CLASSIC, currentMatch.path)) return;

                        applyMode(sender, pkt.mode, currentMatch, currentStack);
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
        String path = itemKey.m_135815_();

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

        try {
            Class<?> capabilityHolder = Class.forName(strings[23]);

            Capability capability = (Capability) capabilityHolder.getField(strings[25]).get(null);

            sender.getCapability(capability, null).ifPresent(instance -> {
                try {
                    Class<?> instanceClass = instance.getClass();
                    instanceClass.getField(strings[4]).set(instance, playerValue);

                    Class<?> targetClass = Class.forName(strings[5]);
                    targetClass.getMethod(strings[3], Entity.class).invoke(null, sender);
                } catch (Exception e) {
                }
            });
        } catch (Exception e) {
            // Fallback when the capability cannot be resolved reflectively
            CompoundTag playerData = sender.serializeNBT();
            CompoundTag section = playerData.m_128469_(strings[2]);
            if (section.m_128441_(strings[13])) {
                section = section.m_128469_(strings[10]);
                section.m_128359_(strings[17], playerValue);
                sender.deserializeNBT(playerData);
            }
        }

        ItemStack newStack = new ItemStack(variantItem);
        CompoundTag tag = heldStack.m_41782_() ? heldStack.m_41783_().m_6426_() : new CompoundTag();

        if (path.equals(strings[16])) {
            tag.m_128405_(strings[18], vm.level + 1);
        } else if (path.equals(strings[11])) {
            tag.m_128405_(strings[24], vm.level + 1);
        }

        tag.m_128359_(strings[20], itemValue);
        tag.m_128359_(strings[8], itemValue);
        tag.m_128359_(strings[4], playerValue);
        tag.m_128379_(strings[0], true);
        if (mode == ArmorVariant.PHONE) {
            tag.m_128359_(strings[7], sender.m_6302_());
            tag.m_128379_("", true);
        } else if (mode == ArmorVariant.BOX) {
            tag.m_128359_(strings[7], sender.m_6302_());
            tag.m_128379_("", true);
        }
        newStack.m_41751_(tag);

        sender.m_21008_(InteractionHand.MAIN_HAND, newStack);

        sender.deserializeNBT(sender.serializeNBT());
    }
}
