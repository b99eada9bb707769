package gq.lorvarix.bnmsr.util;

import java.util.HashMap;
import java.util.Map;

import gq.lorvarix.bnmsr.enums.ItemVariant;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class VariantItems {
    private static final String[] keys;

    /**
     * 类型 -> 各变体对应的物品ID
     */
    public static final Map<String, String[]> variants;

    static {
        String[] k = new String[45];
        int count = 0;
        String data = "\u0002DxM\u0010'@\u0014Y`E*\u0011\u001dYnX*:k\u0002DxM\u00108U\u0008Xn\u0005\u0008[`A*\u0011\u0008[`A*\u000bM\u0014Rn}<<]\u001eGe\n\u0002DxM\u00108U\u0008Xn\u000e\u0002DxM\u00106[\u0003tmG91X\u0012\u001fNrG= k\u0002DxM\u0010'\\\u0012NmF\u0012\u001dYnX*:k\u0002DxM\u0010'\\\u0012NmF\u0013\u001dYnX*:k\u0002DxM\u00107X\u001aXrK,\u0009\u0018NmG< ]\u001aG\u0009\u0018NmG< ]\u001aG\r\u0002DxM\u00106[\u0003t`A,'\u000c\u0002DxM\u00107X\u001aXrK,\u000e\u0002DxM\u00106[\u0003tmG91X\u0006\u001fNrG= ";
        int dataLength = data.length();
        char chunkLength = 12;
        int pos = -1;

        outer:
        while (true) {
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                // 逐字符按位置异或解码
                char[] c = chunk.toCharArray();
                for (int i = 0; i < c.length; i++) {

                    switch (i % 7) {
                        case 0:
                            c[i] ^= 0x7b;
                            break;
                        case 1:
                            c[i] ^= 0x2b;
                            break;
                        case 2:
                            c[i] ^= 0x1;
                            break;
                        case 3:
                            c[i] ^= 0x22;
                            break;
                        case 4:
                            c[i] ^= 0x4f;
                            break;
                        case 5:
                            c[i] ^= 0x54;
                            break;
                        case 6:
                            c[i] ^= 0x34;
                            break;
                    }
                }
                String decoded = new String(c).intern();

                if (stage == 0) {
                    // 第二段数据
                    k[count++] = decoded;
                    if ((pos += chunkLength) < dataLength) {
                        chunkLength = data.charAt(pos);
                    } else {
                        keys = k;

                        variants = new HashMap<String, String[]>();
                        variants.put(keys[24], new String[]{keys[12], keys[25], keys[4], keys[0], keys[32], keys[11]});
                        variants.put(keys[31], new String[]{keys[26], keys[35], keys[39], keys[37], keys[28], keys[29]});
                        variants.put(keys[18], new String[]{keys[8], keys[7], keys[1], keys[37], keys[28], keys[29]});
                        variants.put(keys[21], new String[]{keys[19], keys[3], keys[42], keys[37], keys[28], keys[29]});
                        variants.put(keys[23], new String[]{keys[36], keys[6], keys[34], keys[37], keys[28], keys[29]});
                        variants.put(keys[9], new String[]{keys[33], keys[15], keys[16], keys[37], keys[28], keys[29]});

                        break outer;
                    }
                } else {
                    // 第一段数据，读完后切换到第二段
                    k[count++] = decoded;
                    if ((pos += chunkLength) < dataLength) {
                        chunkLength = data.charAt(pos);
                        continue outer;
                    }
                    data = "\u0018NmG< ]\u001aG^[ -[$XiK*8P\u0014\u0018NmG< ]\u001aG^[ -[$G`Q<;\u0005\u0019ElQ=\u0006\u001dYnX*:\u0012\u0008[`A*\u000bM\u0014Rn},8U\u0008XhA\u001a\u0015JrV65G$FhP.7X\u001etrV :Q\u0008tlM+\u0005\u0008[`A*\u0012\u0002DxM\u0010'@\u0014Y`E*\u000bX\u001e]dN\u0006\u001fNrG= \u0004\u0002DxM\u000b\u0002DxM\u0010'\\\u0012NmF\u0011\u001aZtC\u0010-[\u0002D^A#5G\u0008Bb\u0004\u0002DxM\u000f\u0002DxM\u00107\\\u001aYl}.7W\u0008\r\u0002DxM\u00106[\u0003t`A,'\u0006\u001dYnX*:\u0004\u001aZtC\u000f\u0002DxM\u00107\\\u001aYl}.7W\u0008\u0016\u0018NmG< ]\u001aG^[ -[$HmC<']\u0018\u0011\u001fNrG= k\u0002DxM\u00108U\u0008Xn\u0010\u001aZtC\u0010-[\u0002D^Q'=Q\u0017O\u0013\u001fNrG= k\u0002DxM\u00107X\u001aXrK,\u000c\u0002DxM\u0010'@\u0014Y`E*\u0010\u0002DxM\u00107\\\u001aYl}#1B\u001eG\u000f\u001aZtC\u0010-[\u0002D^N.'G\u0014\u0004\u001aZtC\u001a\u0015JrV65G$FhP.7X\u001etrV :Q\u0008tlM+\u0010\u0008[`A*\u000bM\u0014Rn}#5G\u0008D\u0010\u0002DxM\u00107\\\u001aYl}#1B\u001eG\u0012\u0002DxM\u0010'@\u0014Y`E*\u000bX\u001e]dN";
                    dataLength = data.length();
                    chunkLength = 21;
                    pos = -1;
                }
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }

    }

    public static class VariantInfo {
        public final String type;
        public final int level;

        public VariantInfo(String type, int level) {
            this.type = type;
            this.level = level;
        }

    }

    public static VariantInfo getVariantInfo(ItemStack stack) {
        ResourceLocation rl = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (rl == null) return new VariantInfo(keys[27], 0);
        // 排除掉不属于这两个命名空间的物品
        String name = rl.m_135827_();
        if (!name.equals(keys[20])) {
            name = rl.m_135827_();
            if (!name.equals(keys[17])) return new VariantInfo(keys[27], 0)  ;
            name = rl.m_135815_();
        } else name = rl.m_135815_();

        // 确定类型
        String type = keys[24];
        int level = 0;

        if (name.contains(keys[40])) {
            type = keys[31]; level = 1;
        } else if (name.contains(keys[30])) {
            type = keys[18]; level = 2;
        } else if (name.contains(keys[2])) {
            type = keys[21]; level = 3;
        } else if (name.contains(keys[14])) {
            type = keys[23]; level = 4;
        } else if (name.contains(keys[10])) {
            type = keys[9]; level = 5;
        } else {
            // 尝试从NBT中获取
            CompoundTag tag = stack.m_41783_();
            if (tag == null) return new VariantInfo(type, level);
            if (tag.m_128441_(keys[22])) level = tag.m_128451_(keys[44]);
            else if (tag.m_128441_(keys[43])) level = tag.m_128451_(keys[38]);
            else if (tag.m_128441_(keys[13])) level = tag.m_128451_(keys[5]);
            switch (level) {
                case 1:
                    type = keys[31]; break;
                case 2:
                    type = keys[18]; break;
                case 3:
                    type = keys[21]; break;
                case 4:
                    type = keys[23]; break;
                case 5:
                    type = keys[9]; break;
                default:
                    type = keys[24]; break;
            }
        }

        return new VariantInfo(type, level);
    }

    /**
     * 根据变体及类型获取物品
     */
    public static Item getItem(ItemVariant variant, String type) {
        String[] ids = variants.get(type);
        if(ids == null) ids = variants.get(keys[24]);
        String id = ids[variant.ordinal()];
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(keys[41], id));
    }

    /**
     * 创建物品堆
     */
    public static ItemStack createStack(ItemVariant variant, String type, int level) {
        Item base = getItem(variant, type);
        if (base == null) return ItemStack.f_41583_;
        ItemStack ret = new ItemStack(base);
        String path = ForgeRegistries.ITEMS.getKey(base).m_135815_();
        CompoundTag tag = new CompoundTag();
        if (path.equals(keys[37])) tag.m_128405_(keys[44], level);
        else if (path.equals(keys[28])) tag.m_128405_(keys[38], level);
        else if (path.equals(keys[29])) tag.m_128405_(keys[5], level);
        ret.m_41751_(tag);
        return ret;
    }
}
