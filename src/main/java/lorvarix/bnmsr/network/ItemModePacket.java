package lorvarix.bnmsr.network;

import java.util.function.Supplier;

import gq.lorvarix.bnmsr.enums.ShovelVariant;
import gq.lorvarix.bnmsr.util.ItemVariantUtil2;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemModePacket {
    private final ShovelVariant mode;

    public ItemModePacket(ShovelVariant mode) {
        this.mode = mode;
    }

    public static void write(ItemModePacket packet, FriendlyByteBuf buf) {
        buf.m_130068_(packet.mode);
    }

    public static ItemModePacket read(FriendlyByteBuf buf) {
        return new ItemModePacket(buf.m_130066_(ShovelVariant.class));
    }

    public static void handle(ItemModePacket packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            ItemStack heldItem = player.m_21120_(InteractionHand.MAIN_HAND);
            if (heldItem.m_41619_()) return;
            // Classify the held item
            ItemVariantUtil2.Classification classification = ItemVariantUtil2.classify(heldItem);
            // Resolve the item for the chosen mode
            Item targetItem = ItemVariantUtil2.getItem(packet.mode, classification.key);
            if (targetItem != null) {
                ResourceLocation targetKey = ForgeRegistries.ITEMS.getKey(targetItem);
                if (targetKey == null) return;
                // Preserve NBT data
                ItemStack newItem = new ItemStack(targetItem);
                CompoundTag originalTag = heldItem.m_41782_() ? heldItem.m_41783_().m_6426_() : new CompoundTag();
                String targetPath = targetKey.m_135815_();
                boolean isPrimaryTarget = targetPath.equals(strings[1]);
                if (isPrimaryTarget && classification.level > 0) {
                    originalTag.m_128405_(strings[4], classification.level);
                } else if (isPrimaryTarget) {
                    originalTag.m_128473_(strings[0]);
                }
                boolean isSecondaryTarget = !isPrimaryTarget && targetPath.equals(strings[5]);
                if (isSecondaryTarget && classification.level > 0) {
                    originalTag.m_128405_(strings[6], classification.level);
                } else if (isSecondaryTarget) {
                    originalTag.m_128473_(strings[3]);
                }
                if (packet.mode == ShovelVariant.PHONE) {
                    originalTag.m_128359_(strings[2], player.m_6302_());
                    originalTag.m_128379_("", true);
                } else if (packet.mode == ShovelVariant.BOX) {
                    originalTag.m_128359_(strings[2], player.m_6302_());
                    originalTag.m_128379_("", true);
                }
                newItem.m_41751_(originalTag);
                player.m_21008_(InteractionHand.MAIN_HAND, newItem);
            }
        });
        context.setPacketHandled(true);
    }

    private static final String[] strings;

    static {
        String[] decoded = new String[7];
        int index = unpack("KW,@il._x1AwZ,]Q B\u0012KW,@il._x1AwZ0PH+K\u0005WP+Ku\u0016KW,@il._x1AwZ\"W_\u001aBbs%T\u0012KW,@il._x1AwZ,]Q B", '\u0012', decoded, 0);
        unpack("KW,@il._x'A\u007fZ![D6\u0016KW,@il._x1AwZ\"W_\u001aBbs%T", '\u0011', decoded, index);
        strings = decoded;
    }

    // Splits a length-prefixed table into chunks and unmasks each one
    private static int unpack(String packed, int firstLength, String[] out, int index) {
        int length = packed.length();
        int chunkLength = firstLength;
        int pos = 0;
        while (true) {
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ keyAt(i));
            }
            out[index++] = new String(chars).intern();
            pos += chunkLength;
            if (pos >= length) return index;
            chunkLength = packed.charAt(pos);
            pos++;
        }
    }

    private static int keyAt(int i) {
        switch (i % 7) {
            case 0:
                return 56;
            case 1:
                return 39;
            case 2:
                return 69;
            case 3:
                return 46;
            case 4:
                return 7;
            case 5:
                return 5;
            default:
                return 64;
        }
    }
}
