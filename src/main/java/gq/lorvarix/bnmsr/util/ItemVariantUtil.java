package gq.lorvarix.bnmsr.util;

import java.util.HashMap;
import java.util.Map;

import gq.lorvarix.bnmsr.enums.ItemTier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemVariantUtil {
    public static final Map<String, String[]> variants;
    private static final String[] strings;

    public static Selection classify(ItemStack stack) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (key == null || !(key.m_135827_().equals(strings[8]) || key.m_135827_().equals(strings[24]))) {
            return new Selection(strings[25], 1);
        }
        String path = key.m_135815_();
        String variant = strings[30];
        int tier = 1;
        if (path.equals(strings[21])) {
            variant = strings[12];
            tier = 2;
        } else if (path.equals(strings[22])) {
            variant = strings[23];
            tier = 3;
        } else if (path.equals(strings[26])) {
            variant = strings[18];
            tier = 4;
        } else if (path.equals(strings[14])) {
            variant = strings[13];
            tier = 5;
        } else if (path.equals(strings[9])) {
            variant = strings[30];
            tier = 1;
        } else {
            // Fall back to the tier stored in the stack's tag
            CompoundTag tag = stack.m_41783_();
            if (tag != null) {
                if (tag.m_128441_(strings[5])) {
                    tier = tag.m_128451_(strings[27]);
                } else if (tag.m_128441_(strings[0])) {
                    tier = tag.m_128451_(strings[19]);
                }
                switch (tier) {
                    case 2:
                        variant = strings[2];
                        break;
                    case 3:
                        variant = strings[3];
                        break;
                    case 4:
                        variant = strings[29];
                        break;
                    case 5:
                        variant = strings[11];
                        break;
                    default:
                        variant = strings[30];
                        break;
                }
            }
        }
        return new Selection(variant, tier);
    }

    public static Item getItem(ItemTier variant, String key) {
        String[] ids = variants.get(key);
        if (ids == null) {
            ids = variants.get(strings[30]);
        }
        String path = ids[variant.ordinal()];
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(strings[1], path));
    }

    public static ItemStack createStack(ItemTier variant, String key, int tier) {
        Item item = getItem(variant, key);
        if (item == null) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = new ItemStack(item);
        String path = ForgeRegistries.ITEMS.getKey(item).m_135815_();
        CompoundTag tag = new CompoundTag();
        if (path.equals(strings[7])) {
            tag.m_128405_(strings[27], tier);
        } else if (path.equals(strings[4])) {
            tag.m_128405_(strings[19], tier);
        }
        stack.m_41751_(tag);
        return stack;
    }

    static {
        // Packed string table: the first chunk has a fixed length, every following chunk is prefixed by its length.
        String[] decoded = new String[31];
        int count = 0;
        String packed = "/zzT]\u0012 ;\\iRa\u0003\u0010/f~Tn\u001a-b{E{\u0011<\u001cnaCc\u0013#&\\{Em\u001e*0\\e^f\u000271\u000270\r/zzT]\u0012 ;\\iRa\u0003\u000f/zzT]\u0011, pW]g\u0006*/\u0009\"r}P]\u001c61f\u0009/zzT]\u0011, p\u001a-b{E{\u0011<\u001cnaCc\u0013#&\\{Em\u001e*0\\e^f\u0004/zzT\r/zzT]\u0012 ;\\iRa\u0003\u000276\u000271\u000276\u000b$ldUg\u001e\u0010/zzT\u0004/zzT\u0009/zzT]\u0011, p\u000b%qgKg\u001e\u0010/zzT\u000277\u0013/zzT]\u0012 ;\\iRa\u0003\u0010/f~Tn\u000b l{\\k\u0013\u0010/zzT\u0009\"r}P]\u001c61f\u000b%qgKg\u001e\u0010/zzT\u000270\u0005!meBp\u000272\u000b l{\\k\u0013\u0010/zzT\u000f/zzT]\u0011, pW]g\u0006*/\u000b$ldUg\u001e\u0010/zzT";
        int packedLength = "/zzT]\u0012 ;\\iRa\u0003\u0010/f~Tn\u001a-b{E{\u0011<\u001cnaCc\u0013#&\\{Em\u001e*0\\e^f\u000271\u000270\r/zzT]\u0012 ;\\iRa\u0003\u000f/zzT]\u0011, pW]g\u0006*/\u0009\"r}P]\u001c61f\u0009/zzT]\u0011, p\u001a-b{E{\u0011<\u001cnaCc\u0013#&\\{Em\u001e*0\\e^f\u0004/zzT\r/zzT]\u0012 ;\\iRa\u0003\u000276\u000271\u000276\u000b$ldUg\u001e\u0010/zzT\u0004/zzT\u0009/zzT]\u0011, p\u000b%qgKg\u001e\u0010/zzT\u000277\u0013/zzT]\u0012 ;\\iRa\u0003\u0010/f~Tn\u000b l{\\k\u0013\u0010/zzT\u0009\"r}P]\u001c61f\u000b%qgKg\u001e\u0010/zzT\u000270\u0005!meBp\u000272\u000b l{\\k\u0013\u0010/zzT\u000f/zzT]\u0011, pW]g\u0006*/\u000b$ldUg\u001e\u0010/zzT".length();
        char chunkLength = '\u0013';
        int pos = -1;
        boolean lastPart = false;
        while (true) {
            pos++;
            String chunk = packed.substring(pos, pos + chunkLength);
            char[] chars = chunk.toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 67;
                        break;
                    case 1:
                        key = 3;
                        break;
                    case 2:
                        key = 8;
                        break;
                    case 3:
                        key = 49;
                        break;
                    case 4:
                        key = 2;
                        break;
                    case 5:
                        key = 112;
                        break;
                    default:
                        key = 79;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
            }
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "77\u000272";
            packedLength = "77\u000272".length();
            chunkLength = '\u0002';
            pos = -1;
            lastPart = true;
        }
        strings = decoded;
        variants = new HashMap<>();
        variants.put(strings[30], new String[]{strings[15], strings[16], strings[10]});
        variants.put(strings[2], new String[]{strings[6], strings[7], strings[4]});
        variants.put(strings[3], new String[]{strings[17], strings[7], strings[4]});
        variants.put(strings[29], new String[]{strings[20], strings[7], strings[4]});
        variants.put(strings[11], new String[]{strings[28], strings[7], strings[4]});
    }

    public static class Selection {
        public final String key;
        public final int tier;

        public Selection(String key, int tier) {
            this.key = key;
            this.tier = tier;
        }
    }
}
