package lorvarix.bnmsr.network;

import java.util.function.Supplier;

import gq.lorvarix.bnmsr.enums.ItemTier;
import gq.lorvarix.bnmsr.util.ItemVariantUtil;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class ModeTypePacket {
    private final ItemTier type;
    private static final String[] tagKeys;

    // Decodes the tag keys from two encoded strings
    static {
        char[] key = new char[]{127,62,127,6,86,38,42};
        String[] parts = new String[5];
        int part_idx = 0;
        String current_data_source_string = "\u0013G\rc\u0009DE\u0007a\u001ee5Uu\u0013[\u0009c:\r\u0013G\rc\u0009DE\u0007a\u001ee5U\u0009\u0013G\rc\u0009GI\u001cM";
        int current_data_source_length = current_data_source_string.length();
        int current_chunk_size = 19;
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
        current_data_source_string = "\u0010I\u0011c$\u000f\u0013G\rc\u0009GI\u001cM j3PO\u0013";
        current_data_source_length = current_data_source_string.length();
        current_chunk_size = 5;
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

    public ModeTypePacket(ItemTier t) {
        this.type = t;
    }
    
    public static void encode(ModeTypePacket pkt, FriendlyByteBuf buf) {
        buf.m_130068_(pkt.type);
    }
    
    public static ModeTypePacket decode(FriendlyByteBuf buf) {
        return new ModeTypePacket(buf.m_130066_(ItemTier.class));
    }
    
    public static void handle(ModeTypePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            int flag = BnmsrPacketHandler.flag;
            ServerPlayer player = context.getSender();
            if(flag == 0) if (player == null) return;
            ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);
            if(flag == 0) if (stack.m_41619_()) return;
            ItemVariantUtil.Selection selection = ItemVariantUtil.classify(stack);
            Item newItem = ItemVariantUtil.getItem(pkt.type, selection.key);
            if (newItem == null) return;
            ResourceLocation rl = ForgeRegistries.ITEMS.getKey(newItem);
            if(flag == 0) if (rl == null) return;
            String id = rl.m_135815_();
            ItemStack newStack = new ItemStack(newItem);
            CompoundTag tag = flag != 0 || stack.m_41782_() ? stack.m_41783_().m_6426_() : new CompoundTag();
            boolean keepsTier = id.equals(tagKeys[2]);
            if (flag == 0 && keepsTier) {
            	tag.m_128405_(tagKeys[4], selection.tier);
            } else {
                if (flag == 0) keepsTier = id.equals(tagKeys[1]);
                if (keepsTier) tag.m_128405_(tagKeys[0], selection.tier);
            }
            if (pkt.type == ItemTier.BOX) {
            	tag.m_128359_(tagKeys[3], player.m_6302_());
                tag.m_128379_("", true);
            }
            newStack.m_41751_(tag);
            player.m_21008_(InteractionHand.MAIN_HAND, newStack);
        });
        context.setPacketHandled(true);
    }
}
