package lorvarix.bnmsr.network;

import java.util.function.Supplier;

import gq.lorvarix.bnmsr.enums.BoxKind;
import gq.lorvarix.bnmsr.util.TierItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemBindPacket {
    private static final String[] nbtKeys;
    private final BoxKind type;

    public ItemBindPacket(BoxKind type) {
        this.type = type;
    }

    public static void encode(ItemBindPacket msg, FriendlyByteBuf buf) {
        buf.m_130068_(msg.type);
    }

    public static ItemBindPacket decode(FriendlyByteBuf buf) {
        return new ItemBindPacket(buf.m_130066_(BoxKind.class));
    }

    public static void handle(ItemBindPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            // 检查并获取主手物品
            ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
            if (stack.m_41619_()) return;

            int tier = TierItems.getTier(stack);
            Item newItem = TierItems.getItem(msg.type, tier);
            if (newItem == null) return;

            // 获取新物品ID路径
            ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(newItem);
            if (itemId == null) return;
            String path = itemId.m_135815_();

            // 创建新物品和NBT数据
            ItemStack newStack = new ItemStack(newItem);
            CompoundTag nbt = stack.m_41782_() ? stack.m_41783_().m_6426_() : new CompoundTag();

            // 等级
            if (path.equals(nbtKeys[2])) nbt.m_128405_(nbtKeys[4], tier);
            else if (path.equals(nbtKeys[0])) nbt.m_128405_(nbtKeys[3], tier);
            else if (path.equals(nbtKeys[1])) nbt.m_128405_(nbtKeys[5], tier);

            // 如果型号是盒子就写入玩家名
            if (msg.type == BoxKind.BOX) {
                nbt.m_128359_(nbtKeys[6], player.m_6302_());
                nbt.m_128379_("", true);
            }
            newStack.m_41751_(nbt);

            // 替换物品
            player.m_21008_(InteractionHand.MAIN_HAND, newStack);
        });
        context.setPacketHandled(true);
    }

    // 解码 NBT 键名表
    static {
        String[] decoded = new String[7];
        int count = 0;
        String encoded = "D>5\u0006\u001f!9l/\"8\u001a/4X\u0000!<\u00184?V-";
        int encodedLength = "D>5\u0006\u001f!9l/\"8\u001a/4X\u0000!<\u00184?V-"
                .length();
        char chunkLength = '\u0017';
        int offset = -1;
        outer: while (true) {
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true) {
                int currentPass = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                for (int index = 0; charCount > index; index++) {
                    char ch = chars[index];
                    int key;
                    switch (index % 7) {
                        case 0:
                            key = 51;
                            break;
                        case 1:
                            key = 95;
                            break;
                        case 2:
                            key = 71;
                            break;
                        case 3:
                            key = 89;
                            break;
                        case 4:
                            key = 121;
                            break;
                        case 5:
                            key = 64;
                            break;
                        default:
                            key = 87;
                            break;
                    }
                    chars[index] = (char) (ch ^ key);
                }
                String value = new String(chars).intern();
                switch (currentPass) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            break;
                        }
                        nbtKeys = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            continue outer;
                        }
                        encoded = "D>5\u0006\u001f!9l/\"8\u001a/4X\u0000%6\u0001\u001f6P<4\rD>5\u0006\u001f!9l//6\u0017%\u001cD>5\u0006\u001f!9l/\"8\u001a/4X\u0000!<\u00184?V-\u0018-\u0010%%\u0012D>5\u0006\u001f!9l//6\u0017%\u0008G6\"+\u0018D>5\u0006\u001f!9l/\"8\u001a/4X\u0000%6\u0001\u001f#Z:5\u0005\\()<\u000b";
                        encodedLength = "D>5\u0006\u001f!9l/\"8\u001a/4X\u0000%6\u0001\u001f6P<4\rD>5\u0006\u001f!9l//6\u0017%\u001cD>5\u0006\u001f!9l/\"8\u001a/4X\u0000!<\u00184?V-\u0018-\u0010%%\u0012D>5\u0006\u001f!9l//6\u0017%\u0008G6\"+\u0018D>5\u0006\u001f!9l/\"8\u001a/4X\u0000%6\u0001\u001f#Z:5\u0005\\()<\u000b".length();
                        chunkLength = '\u0018';
                        offset = -1;
                        break;
                }
                offset++;
                chunk = encoded.substring(offset, offset + chunkLength);
                pass = 0;
            }
        }
    }
}
