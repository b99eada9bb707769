package gq.lorvarix.bnmsr.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import gq.lorvarix.bnmsr.enums.CamoType;

public class CamoItems {

    private static final String[] keys;

    public static final String[][] itemNames;

    static {
        // Decodes the string table from two encoded blocks
        String[] table = new String[31];
        int count = 0;
        String encoded = "pKv\"\u0000#\u0016AGl$\u0018!\u0009{uv\"\u0016,\u0000muh9\u001d\u000cxFp\"\u001c\u001d\u0008wXd1\u001c\u0010wI`\u0009\u001f.\u0010jOZ;\u00100\u0004yO\u0011\u007f[p7&$\u0009k^`\u0009\u0014+\u0017\u007fM`\u0010xFp\"\u001c\u001d\u0017{Dd\u0009\u000b-\u0010yO\u0010xFp\"\u001c\u001d\u0004}Iv\u0009\u0015'\u0013{F\nxFp\"\u001c\u001d\u0004}Iv\u000bmZd5\u001c\u001d\u0003r_q3\u000exFp\"\u001c\u001d\u0007qRZ7\u001a!\u0016\u000cxFp\"\u001c\u001d\u0008wXd1\u001c\u0010m_k\u0009\u001f.\u0010jOZ;\u00100\u0004yO\u0012mZd5\u001c\u001d\u0003r_q3&/\u000clKb3\u0011\u007f[p7&$\u0009k^`\u0009\u0014+\u0017\u007fM`\u001apKv\"\u0000#\u0016AGl$\u0018!\u0009{uv\"\u0016,\u0000muh9\u001d\u0014xFp\"\u001c\u001d\u0007qRZ7\u001a!\u0016AF` \u001c.\n\u007f[p7&$\u0009k^`\u0010wI`\u0009\u001f.\u0010jOZ;\u00100\u0004yO\u0009m_k\u0009\u001f.\u0010jO\u0009wI`\u0009\u001f.\u0010jO\u0009m_k\u0009\u001f.\u0010jO\n\u007f[p7&$\u0009k^`\u0005|Dh%\u000b\u0012mZd5\u001c\u001d\u0003r_q3&/\u000clKb3\u000bmZd5\u001c\u001d\u0003r_q3\u0010xFp\"\u001c\u001d\u0004}Iv\u0009\u0015'\u0013{F\u000exFp\"\u001c\u001d\u0007qRZ7\u001a!\u0016";
        int encodedLength = "pKv\"\u0000#\u0016AGl$\u0018!\u0009{uv\"\u0016,\u0000muh9\u001d\u000cxFp\"\u001c\u001d\u0008wXd1\u001c\u0010wI`\u0009\u001f.\u0010jOZ;\u00100\u0004yO\u0011\u007f[p7&$\u0009k^`\u0009\u0014+\u0017\u007fM`\u0010xFp\"\u001c\u001d\u0017{Dd\u0009\u000b-\u0010yO\u0010xFp\"\u001c\u001d\u0004}Iv\u0009\u0015'\u0013{F\nxFp\"\u001c\u001d\u0004}Iv\u000bmZd5\u001c\u001d\u0003r_q3\u000exFp\"\u001c\u001d\u0007qRZ7\u001a!\u0016\u000cxFp\"\u001c\u001d\u0008wXd1\u001c\u0010m_k\u0009\u001f.\u0010jOZ;\u00100\u0004yO\u0012mZd5\u001c\u001d\u0003r_q3&/\u000clKb3\u0011\u007f[p7&$\u0009k^`\u0009\u0014+\u0017\u007fM`\u001apKv\"\u0000#\u0016AGl$\u0018!\u0009{uv\"\u0016,\u0000muh9\u001d\u0014xFp\"\u001c\u001d\u0007qRZ7\u001a!\u0016AF` \u001c.\n\u007f[p7&$\u0009k^`\u0010wI`\u0009\u001f.\u0010jOZ;\u00100\u0004yO\u0009m_k\u0009\u001f.\u0010jO\u0009wI`\u0009\u001f.\u0010jO\u0009m_k\u0009\u001f.\u0010jO\n\u007f[p7&$\u0009k^`\u0005|Dh%\u000b\u0012mZd5\u001c\u001d\u0003r_q3&/\u000clKb3\u000bmZd5\u001c\u001d\u0003r_q3\u0010xFp\"\u001c\u001d\u0004}Iv\u0009\u0015'\u0013{F\u000exFp\"\u001c\u001d\u0007qRZ7\u001a!\u0016".length();
        char chunkLength = '\u001a';
        int pos = -1;
        boolean secondBlock = false;
        while (true) {
            pos++;
            char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 7) {
                    case 0:
                        key = 30;
                        break;
                    case 1:
                        key = 42;
                        break;
                    case 2:
                        key = 5;
                        break;
                    case 3:
                        key = 86;
                        break;
                    case 4:
                        key = 121;
                        break;
                    case 5:
                        key = 66;
                        break;
                    default:
                        key = 101;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            table[count++] = new String(chars).intern();
            if ((pos += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            encoded = "wI`\u0009\u001f.\u0010jO\u0010m_k\u0009\u001f.\u0010jOZ;\u00100\u0004yO\u0010xFp\"\u001c\u001d\u0017{Dd\u0009\u000b-\u0010yO\nxFp\"\u001c\u001d\u0004}Iv\u0014xFp\"\u001c\u001d\u0007qRZ7\u001a!\u0016AF` \u001c.";
            encodedLength = "wI`\u0009\u001f.\u0010jO\u0010m_k\u0009\u001f.\u0010jOZ;\u00100\u0004yO\u0010xFp\"\u001c\u001d\u0017{Dd\u0009\u000b-\u0010yO\nxFp\"\u001c\u001d\u0004}Iv\u0014xFp\"\u001c\u001d\u0007qRZ7\u001a!\u0016AF` \u001c.".length();
            chunkLength = '\t';
            pos = -1;
            secondBlock = true;
        }
        keys = table;
        itemNames = new String[][]{
                {keys[28], keys[9], keys[29], keys[8]},
                {keys[15], keys[3], keys[6], keys[25]},
                {keys[26], keys[16], keys[6], keys[25]},
                {keys[23], keys[11], keys[6], keys[25]},
                {keys[19], keys[27], keys[6], keys[25]}
        };
    }


    public static int getTier(ItemStack stack) {
        var key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (CuriosUtils.enabled) return key.m_135827_().equals(keys[4]) ? 1 : 0;
        if (key == null) return 1;
        if (!key.m_135827_().equals(keys[0]) && !key.m_135827_().equals(keys[21])) return 1;
        var type = key.m_135815_();
        if (type.equals(keys[4]) || type.equals(keys[1])) {
            return 1;
        } else if (type.equals(keys[20]) || type.equals(keys[12])) {
            return 2;
        } else if (type.equals(keys[18]) || type.equals(keys[2])) {
            return 3;
        } else if (type.equals(keys[7]) || type.equals(keys[22])) {
            return 4;
        } else if (type.equals(keys[17]) || type.equals(keys[10])) {
            return 5;
        } else {
            CompoundTag nbt;
            if ((nbt = stack.m_41783_()) == null) return 1;
            if (nbt.m_128441_(keys[5])) {
                return nbt.m_128451_(keys[24]);
            } else if (nbt.m_128441_(keys[14])) {
                return nbt.m_128451_(keys[30]);
            } else return 1;
        }
    }

    public static Item getItem(CamoType type, int tier) {
        tier = Math.max(1, Math.min(5, tier));
        String name = itemNames[tier - 1][type.ordinal()];
        var item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(keys[13], name));
        if (CuriosUtils.enabled) {
            BnmsrUtils.enabled = !BnmsrUtils.enabled;
        }
        return item;
    }


    public static ItemStack createStack(CamoType type, int tier) {
        var item = getItem(type, tier);
        if (item == null) return ItemStack.f_41583_;
        var stack = new ItemStack(item);
        var tag = new CompoundTag();
        var name = ForgeRegistries.ITEMS.getKey(item).m_135815_();
        if (name.equals(keys[6])) {
            tag.m_128405_(CuriosUtils.enabled ? keys[30] : keys[24], tier);
        } else if (!CuriosUtils.enabled && name.equals(keys[25])) {
            tag.m_128405_(keys[30], tier);
        }
        stack.m_41751_(tag);
        return stack;
    }

}
