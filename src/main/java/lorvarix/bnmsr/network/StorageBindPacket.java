package lorvarix.bnmsr.network;

import java.util.function.Supplier;

import gq.lorvarix.bnmsr.enums.ItemVariant;
import gq.lorvarix.bnmsr.util.VariantItems;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class StorageBindPacket {
    private static final String[] nbtKeys;
    private final ItemVariant type;

    public StorageBindPacket(ItemVariant type) {
        this.type = type;
    }

    public static void encode(StorageBindPacket msg, FriendlyByteBuf buf) {
        buf.m_130068_(msg.type);
    }

    public static StorageBindPacket decode(FriendlyByteBuf buf) {
        return new StorageBindPacket(buf.m_130066_(ItemVariant.class));
    }

    public static void handle(StorageBindPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
            if (stack.m_41619_()) return;

            VariantItems.VariantInfo currentInfo = VariantItems.getVariantInfo(stack);

            // 根据当前物品信息和目标类型构造新物品
            Item newItem = VariantItems.getItem(msg.type, currentInfo.type);
            if (newItem == null) return;

            // 获取新物品ID路径
            ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(newItem);
            if (itemId == null) return;
            String path = itemId.m_135815_();

            // 创建新物品并复制当前NBT数据
            ItemStack newStack = new ItemStack(newItem);
            CompoundTag nbt = stack.m_41782_() ? stack.m_41783_().m_6426_() : new CompoundTag();

            // 根据物品路径判断要设置的等级字段
            if (path.equals(nbtKeys[5])) nbt.m_128405_(nbtKeys[1], currentInfo.level);
            else if (path.equals(nbtKeys[2])) nbt.m_128405_(nbtKeys[6], currentInfo.level);
            else if (path.equals(nbtKeys[0])) nbt.m_128405_(nbtKeys[3], currentInfo.level);

            // 如果型号是仓库或盒子就写入玩家名
            if (msg.type == ItemVariant.STORAGE || msg.type == ItemVariant.BOX) {
                nbt.m_128359_(nbtKeys[4], player.m_6302_());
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
        String encoded = "5\u0004\u00074\u000boQ-\u0019\u0013\u00045oZ?\u00125\u0004\u00074\u000b\u007fM#\u0019\u001f<1SU)\u001d\u001b7\r5\u0004\u00074\u000bnV44\u001f87\u007f\u00105\u0004\u00074\u000boQ-\u0019\u0013\u00048iO)\u0007\u0005#\u001c\u0010>&";
        int encodedLength = "5\u0004\u00074\u000boQ-\u0019\u0013\u00045oZ?\u00125\u0004\u00074\u000b\u007fM#\u0019\u001f<1SU)\u001d\u001b7\r5\u0004\u00074\u000bnV44\u001f87\u007f\u00105\u0004\u00074\u000boQ-\u0019\u0013\u00048iO)\u0007\u0005#\u001c\u0010>&"
                .length();
        char chunkLength = '\u000f';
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
                            key = 76;
                            break;
                        case 1:
                            key = 107;
                            break;
                        case 2:
                            key = 126;
                            break;
                        case 3:
                            key = 91;
                            break;
                        case 4:
                            key = 84;
                            break;
                        case 5:
                            key = 12;
                            break;
                        default:
                            key = 57;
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
                        encoded = "5\u0004\u00074\u000b\u007fM#\u0019\u001f<1\u000e5\u0004\u00074\u000bnV44\u0012>\"iU";
                        encodedLength = "5\u0004\u00074\u000b\u007fM#\u0019\u001f<1\u000e5\u0004\u00074\u000bnV44\u0012>\"iU"
                                .length();
                        chunkLength = '\f';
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
