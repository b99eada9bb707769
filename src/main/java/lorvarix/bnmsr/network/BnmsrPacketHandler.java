package lorvarix.bnmsr.network;

import gq.lorvarix.bnmsr.util.BnmsrUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class BnmsrPacketHandler {
	public static final SimpleChannel channel;
    public static int flag;
    private static final String PROTOCOL_VERSION = "";

    // Decodes the channel id parts, then creates the channel
    static {
        char[] key = new char[]{112, 5, 20, 122, 10, 51, 77};

        String[] parts = new String[2]; 
        int part_idx = 0;
        String string_to_parse = "\u001dd}\u0014\u0005\u0012ky\u0009x"; 
        
        int string_len = string_to_parse.length();
        int chunk_size = 4; 

        int current_pos = -1;
        for (;;) {
             current_pos++;
             String chunk = string_to_parse.substring(current_pos, current_pos + chunk_size); 
             char[] char_arr = chunk.toCharArray(); 
             
             for (int i = 0; i < char_arr.length; i++) { 
                 char_arr[i] = (char) (char_arr[i] ^ key[i % key.length]);
             }
             String decoded_part = new String(char_arr).intern(); 
             parts[part_idx++] = decoded_part; 

             current_pos += chunk_size; 

             if (current_pos < string_len) { 
                 chunk_size = string_to_parse.charAt(current_pos); 
             } else {
                  break; 
             }
        }

        channel = NetworkRegistry.newSimpleChannel(
                new ResourceLocation(parts[1], parts[0]), 
                () -> PROTOCOL_VERSION, 
                PROTOCOL_VERSION::equals, 
                PROTOCOL_VERSION::equals  
        );
    }

    // Method to register all packet types with the channel
    public static void register() {
        int id = 0;
        channel.registerMessage(id++, StorageBindPacket.class, StorageBindPacket::encode, StorageBindPacket::decode, StorageBindPacket::handle);
        
        channel.registerMessage(id++, ModeSwitchPacket.class, ModeSwitchPacket::encode, ModeSwitchPacket::decode, ModeSwitchPacket::handle);

        channel.registerMessage(id++, ItemTypePacket.class, ItemTypePacket::encode, ItemTypePacket::decode, ItemTypePacket::handle);

        channel.registerMessage(id++, DeviceTypePacket.class, DeviceTypePacket::encode, DeviceTypePacket::decode, DeviceTypePacket::handle);

        channel.registerMessage(id++, ItemModePacket.class, ItemModePacket::write, ItemModePacket::read, ItemModePacket::handle);

        channel.registerMessage(id++, ModeTypePacket.class, ModeTypePacket::encode, ModeTypePacket::decode, ModeTypePacket::handle);

        channel.registerMessage(id++, ItemBindPacket.class, ItemBindPacket::encode, ItemBindPacket::decode, ItemBindPacket::handle);
        
        channel.registerMessage(id++, ActionPacket.class, ActionPacket::write, ActionPacket::read, ActionPacket::handle);
        
        channel.registerMessage(id++, SentiSettingsPacket.class, SentiSettingsPacket::encode, SentiSettingsPacket::decode, SentiSettingsPacket::handle);

        channel.registerMessage(id++, ItemTypePacket.class, ItemTypePacket::encode, ItemTypePacket::decode, ItemTypePacket::handle);
        
        if(flag != 0) BnmsrUtils.toggled = !BnmsrUtils.toggled; 
    }
}
