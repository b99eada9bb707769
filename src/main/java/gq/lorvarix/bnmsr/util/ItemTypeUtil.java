package gq.lorvarix.bnmsr.util;

import java.util.HashMap;
import java.util.Map;

import gq.lorvarix.bnmsr.enums.AxeVariant;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemTypeUtil {
    public static final Map<String, String[]> variants;
    private static final String[] strings;

    static {
        // Packed string table: the first chunk has a fixed length, every following chunk is prefixed by its length.
        String[] decoded = new String[32];
        int count = 0;
        String packed = "{mTV\u0007B7yd\u000cl}JG\u0018S\u0001h`W]\u0011\u000cl}JG\u0018S\u0001h`W]\u0011\u0010l}JG\u0018S\u0001zg@l\u0018S(}d\u0006\u007fiTR\u000cO\u0006~zWI\u0011X\u000fl}JG\u0018S\u0001zg@l\u0015U=k\u001aviKG\rW-GeQA\u0015U2}WKG\u001bX;kWU\\\u0010\u0012l}JG\u0018S\u0001h`W]\u0011i2}~]_\u0012yyMR+B+j|TV+E6qmTW\u0018{mTV\u0007B7ydgG\u0001D*tmg@\u001cS2lmJ\u0004yyMR\u0005zfU@\u0006\u0015\u007fiTR\u000cO\u0001l}JG\u0018S\u0001k`]_\u0000S,\u000el}JG\u0018S\u0001k`]_\u0000S,\u0014{gK^\u001dU\u0001l}JG\u0018S\u0001k`QV\u0018R\u0009{mTV\u0007B7yd\u0006l}JG\u0018S\u0010l}JG\u0018S\u0001zg@l\u0018S(}d\u0006l}JG\u0018S\u000fl}JG\u0018S\u0001zg@l\u0015U=k\rl}JG\u0018S\u0001k`QV\u0018R";
        int packedLength = "{mTV\u0007B7yd\u000cl}JG\u0018S\u0001h`W]\u0011\u000cl}JG\u0018S\u0001h`W]\u0011\u0010l}JG\u0018S\u0001zg@l\u0018S(}d\u0006\u007fiTR\u000cO\u0006~zWI\u0011X\u000fl}JG\u0018S\u0001zg@l\u0015U=k\u001aviKG\rW-GeQA\u0015U2}WKG\u001bX;kWU\\\u0010\u0012l}JG\u0018S\u0001h`W]\u0011i2}~]_\u0012yyMR+B+j|TV+E6qmTW\u0018{mTV\u0007B7ydgG\u0001D*tmg@\u001cS2lmJ\u0004yyMR\u0005zfU@\u0006\u0015\u007fiTR\u000cO\u0001l}JG\u0018S\u0001k`]_\u0000S,\u000el}JG\u0018S\u0001k`]_\u0000S,\u0014{gK^\u001dU\u0001l}JG\u0018S\u0001k`QV\u0018R\u0009{mTV\u0007B7yd\u0006l}JG\u0018S\u0010l}JG\u0018S\u0001zg@l\u0018S(}d\u0006l}JG\u0018S\u000fl}JG\u0018S\u0001zg@l\u0015U=k\rl}JG\u0018S\u0001k`QV\u0018R".length();
        char chunkLength = '\t';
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
                        key = 24;
                        break;
                    case 1:
                        key = 8;
                        break;
                    case 2:
                        key = 56;
                        break;
                    case 3:
                        key = 51;
                        break;
                    case 4:
                        key = 116;
                        break;
                    case 5:
                        key = 54;
                        break;
                    default:
                        key = 94;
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
            packed = "l}JG\u0018S\u0001h`W]\u0011i2}~]_\u0006{gK^\u001dU\u0017{mTV\u0007B7ydgG\u0001D*tmg@\u001c_;tl\u001aviKG\rW-GeQA\u0015U2}WKG\u001bX;kWU\\\u0010\u0013yyMR+B+j|TV+E6}dLV\u0006\u0004yyMR\u0006~zWI\u0011X\u0015~zWI\u0011X\u0001l}JG\u0018S\u0001k`]_\u0000S,\u0014~zWI\u0011X\u0001l}JG\u0018S\u0001k`QV\u0018R\u0006{gK^\u001dU";
            packedLength = "l}JG\u0018S\u0001h`W]\u0011i2}~]_\u0006{gK^\u001dU\u0017{mTV\u0007B7ydgG\u0001D*tmg@\u001c_;tl\u001aviKG\rW-GeQA\u0015U2}WKG\u001bX;kWU\\\u0010\u0013yyMR+B+j|TV+E6}dLV\u0006\u0004yyMR\u0006~zWI\u0011X\u0015~zWI\u0011X\u0001l}JG\u0018S\u0001k`]_\u0000S,\u0014~zWI\u0011X\u0001l}JG\u0018S\u0001k`QV\u0018R\u0006{gK^\u001dU".length();
            chunkLength = '\u0012';
            pos = -1;
            lastPart = true;
        }
        strings = decoded;
        variants = new HashMap<>();
        variants.put(strings[19], new String[]{strings[21], strings[14], strings[1], strings[20]});
        variants.put(strings[27], new String[]{strings[9], strings[26], strings[1], strings[20]});
        variants.put(strings[16], new String[]{strings[24], strings[10], strings[1], strings[20]});
        variants.put(strings[5], new String[]{strings[30], strings[29], strings[1], strings[20]});
        variants.put(strings[23], new String[]{strings[15], strings[13], strings[1], strings[20]});
    }

    public static Selection classify(ItemStack stack) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (key == null || !(key.m_135827_().equals(strings[7]) || key.m_135827_().equals(strings[12]))) {
            return new Selection(strings[17], 0);
        }
        String path = key.m_135815_();
        String variant = strings[19];
        int tier = 0;
        if (path.contains(strings[11])) {
            variant = strings[27];
            tier = 1;
        } else if (path.contains(strings[0])) {
            variant = strings[16];
            tier = 2;
        } else if (path.contains(strings[28])) {
            variant = strings[5];
            tier = 3;
        } else if (path.contains(strings[31]) || path.contains(strings[4])) {
            variant = strings[23];
            tier = 4;
        } else {
            // Fall back to the tier stored in the stack's tag
            CompoundTag tag = stack.m_41783_();
            if (tag != null) {
                if (tag.m_128441_(strings[8])) {
                    tier = tag.m_128451_(strings[8]);
                } else if (tag.m_128441_(strings[3])) {
                    tier = tag.m_128451_(strings[3]);
                }
                switch (tier) {
                    case 1:
                        variant = strings[27];
                        break;
                    case 2:
                        variant = strings[16];
                        break;
                    case 3:
                        variant = strings[5];
                        break;
                    case 4:
                        variant = strings[23];
                        break;
                    default:
                        variant = strings[19];
                        break;
                }
            }
        }
        return new Selection(variant, tier);
    }

    public static Item getItem(AxeVariant variant, String key) {
        String[] ids = variants.get(key);
        if (ids == null) {
            ids = variants.get(strings[19]);
        }
        String path = ids[variant.ordinal()];
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(strings[25], path));
    }

    public static ItemStack createStack(AxeVariant variant, String key, int tier) {
        Item item = getItem(variant, key);
        if (item == null) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = new ItemStack(item);
        String path = ForgeRegistries.ITEMS.getKey(item).m_135815_();
        CompoundTag tag = new CompoundTag();
        if (path.equals(strings[2])) {
            if (tier > 0) {
                tag.m_128405_(strings[22], tier);
            }
            stack.m_41751_(tag);
            return stack;
        }
        if (path.equals(strings[6]) && tier > 0) {
            tag.m_128405_(strings[18], tier);
        }
        stack.m_41751_(tag);
        return stack;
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
