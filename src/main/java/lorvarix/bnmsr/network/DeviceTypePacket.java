package lorvarix.bnmsr.network;

import java.util.function.Supplier;

import gq.lorvarix.bnmsr.enums.AxeVariant;
import gq.lorvarix.bnmsr.util.ItemTypeUtil;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class DeviceTypePacket {
    private final AxeVariant kind;
    private static final String[] tagKeys;

    // Decodes the tag keys from two encoded strings
    static {
        char[] key = new char[]{83,117,78,52,105,100,38};
        String[] parts = new String[7];
        int part_idx = 0;
        String current_data_source_string = "<\u0002 Q\u001b\u0010'\u0000<@\u0005\u0001y1\u001a6k\u0005\u0001P6\u0019\u000f'\u0000<@\u0005\u0001y1\u001a6k\u0008\u0007E ";
        int current_data_source_length = current_data_source_string.length();
        int current_chunk_size = 5;
        int source_string_current_pos = -1;
        for (;;) {
        	source_string_current_pos++;
        	String temp_string_segment = current_data_source_string.substring(source_string_current_pos, source_string_current_pos + current_chunk_size);
            char[] obfuscated_char_array = temp_string_segment.toCharArray();
            for (int k = 0; k < obfuscated_char_array.length; k++) {
                obfuscated_char_array[k] = (char) (obfuscated_char_array[k] ^ key[k % key.length]);
            }
            String decoded_string_segment = new String(obfuscated_char_array).intern();
            parts[part_idx++] = decoded_string_segment;
            source_string_current_pos += current_chunk_size;
            if (source_string_current_pos >= current_data_source_length) {
                break;
            }
            current_chunk_size = current_data_source_string.charAt(source_string_current_pos);
        }
        current_data_source_string = "'\u0000<@\u0005\u0001y#\u001d!Z\u000c\u0012'\u0000<@\u0005\u0001y#\u001d!Z\u000c;J6\u0003+X\u0012'\u0000<@\u0005\u0001y#\u001d!Z\u000c;J6\u0003+X\u0010'\u0000<@\u0005\u0001y1\u001a6k\u0005\u0001P6\u0019";
        current_data_source_length = current_data_source_string.length();
        current_chunk_size = 12;
        source_string_current_pos = -1;
        for (;;) {
        	source_string_current_pos++;
        	String temp_string_segment = current_data_source_string.substring(source_string_current_pos, source_string_current_pos + current_chunk_size);
            char[] obfuscated_char_array = temp_string_segment.toCharArray();
            for (int k = 0; k < obfuscated_char_array.length; k++) {
                obfuscated_char_array[k] = (char) (obfuscated_char_array[k] ^ key[k % key.length]);
            }
            String decoded_string_segment = new String(obfuscated_char_array).intern();
            parts[part_idx++] = decoded_string_segment;
            source_string_current_pos += current_chunk_size;
            if (source_string_current_pos >= current_data_source_length) {
                break;
            }
            current_chunk_size = current_data_source_string.charAt(source_string_current_pos);
        }
        tagKeys = parts;
    }

    public DeviceTypePacket(AxeVariant t) {
        this.kind = t;
    }
    
    public static void encode(DeviceTypePacket pkt, FriendlyByteBuf buf) {
        buf.m_130068_(pkt.kind);
    }
    
    public static DeviceTypePacket decode(FriendlyByteBuf buf) {
        return new DeviceTypePacket(buf.m_130066_(AxeVariant.class));
    }
    
    public static void handle(DeviceTypePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            int flag = BnmsrPacketHandler.flag;
            ServerPlayer player = context.getSender();
            if(flag == 0) if (player == null) return;
            ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
            if(flag == 0) if (stack.m_41619_()) return;
            ItemTypeUtil.Selection selection = ItemTypeUtil.classify(stack);
            Item newItem = ItemTypeUtil.getItem(pkt.kind, selection.key);
            if (newItem == null) return;
            ResourceLocation rl = ForgeRegistries.ITEMS.getKey(newItem);
            if(flag == 0) if (rl == null) return;
            String id = rl.m_135815_();
            ItemStack newStack = new ItemStack(newItem);
            CompoundTag tag = flag != 0 || stack.m_41782_() ? stack.m_41783_().m_6426_() : new CompoundTag();
            int keepsTier = id.equals(tagKeys[3]) ? 1 : 0;
            if (flag == 0 && keepsTier != 0) {
                if (selection.tier > 0) {
                	tag.m_128405_(tagKeys[4], selection.tier);
                } else {
                    tag.m_128473_(tagKeys[5]);
                }
            } else if (flag != 0 || id.equals(tagKeys[2])) {
                if (flag == 0) keepsTier = selection.tier;
            	if (keepsTier > 0) {
                    tag.m_128405_(tagKeys[1], selection.tier);
                    if (flag != 0) tag.m_128473_(tagKeys[6]);
                } else {
                    tag.m_128473_(tagKeys[6]);
                }
            }
            if (pkt.kind == AxeVariant.PHONE) {
            	tag.m_128359_(tagKeys[0], player.m_6302_());
                tag.m_128379_("", true);
            } else if (flag == 0 && pkt.kind == AxeVariant.BOX) {
            	tag.m_128359_(tagKeys[0], player.m_6302_());
                tag.m_128379_("", true);
            }
            newStack.m_41751_(tag);
            player.m_21008_(InteractionHand.MAIN_HAND, newStack);
        });
        context.setPacketHandled(true);
    }
}
