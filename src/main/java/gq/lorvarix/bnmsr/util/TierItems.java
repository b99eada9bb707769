package gq.lorvarix.bnmsr.util;

import gq.lorvarix.bnmsr.enums.BoxKind;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class TierItems {
    private static final String[] keys;

    // [等级][盒子类型]
    public static final String[][] itemNames;

    static {
        final String[] k = new String[22];
        int count = 0;
        String data = "9\"<S'P1\u0005'$R\u000cW<4\u000e9?6M:R\u0002-17\u007f5P3\u0017-17\u007f5P3\u0005  A0^>1\u000f#E2E5?\"\u0012-17\u007f5P3\u0005 -O=T\u0002.9 R\r-17\u007f5P3\u0005 -O=T\u001a416T*P.\u0005=,R2R1?\u000f6T<_8)\u000f(O7\u000e9?6M:R\u0002-17\u007f5P3\u00058>(S!\u0007-17\u007f5P3\u000f9\"<S'P1\u0005'$R\u000cW<4\u0018-17\u007f5P3\u0005  A0^>1\u000f'O+n<936\u0018-17\u007f5P3\u0005  A0^>1\u000f'O+n)357";
        int dataLength = data.length();
        char chunkLength = 15;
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
                            c[i] ^= 0x5a;
                            break;
                        case 1:
                            c[i] ^= 0x50;
                            break;
                        case 2:
                            c[i] ^= 0x45;
                            break;
                        case 3:
                            c[i] ^= 0x20;
                            break;
                        case 4:
                            c[i] ^= 0x53;
                            break;
                        case 5:
                            c[i] ^= 0x31;
                            break;
                        case 6:
                            c[i] ^= 0x5d;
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

                        itemNames = new String[][]
                                {{keys[14], keys[2], keys[15]},
                                {keys[9], keys[16], keys[10]},
                                {keys[21], keys[16], keys[10]},
                                {keys[6], keys[16], keys[10]}};

                        break outer;
                    }
                } else {
                    // 第一段数据，读完后切换到第二段
                    k[count++] = decoded;
                    if ((pos += chunkLength) < dataLength) {
                        chunkLength = data.charAt(pos);
                        continue outer;
                    }
                    data = "-17\u007f5P3\u0005  A0^>1\u000f#E2E5?\"\u001aT:T/\u001a416T*P.\u0005=,R2R1?\u000f6T<_8)\u000f(O7\u0007-17\u007f5P3\u0018-17\u007f5P3\u0005  A0^>1\u000f'O+n<936\u0017-17\u007f5P3\u0005  A0^>1\u000f#E2E5?\"\u001c-17\u007f5P3\u0005  A0^>1\u000f#E2E5?\"\u001aT:T/\u0018-17\u007f5P3\u0005  A0^>1\u000f'O+n)357\u000e<\"*Z6_\u0002-17\u007f5P3\u0012-17\u007f5P3\u0005 -O=T\u0002.9 R\u000e<\"*Z6_\u0002-17\u007f5P3";
                    dataLength = data.length();
                    chunkLength = 28;
                    pos = -1;
                }
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }

    }

    /**
     * 获取物品等级
     */
    public static int getTier(ItemStack stack) {
        ResourceLocation rl = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (rl == null) return 1;
        String name = rl.m_135827_();
        if (!name.equals(keys[13])) {
            name = rl.m_135827_();
            if (!name.equals(keys[7])) return 1;
            name = rl.m_135815_();
        } else name = rl.m_135815_();

        if (name.equals(keys[8])) return 1;
        if (name.equals(keys[0])) return 2;
        if (name.equals(keys[19])) return 3;
        if (name.equals(keys[1])) return 4;

        // 查找返回item的nbt中的等级
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return 1;
        int tier = 1;
        if (tag.m_128441_(keys[17])) tier = tag.m_128451_(keys[12]);
        else if (tag.m_128441_(keys[20])) tier = tag.m_128451_(keys[3]);
        else if (tag.m_128441_(keys[18])) tier = tag.m_128451_(keys[11]);
        return tier;
    }

    /**
     * 根据等级和盒子类型获取物品
     */
    public static Item getItem(BoxKind boxKind, int tier){
        int index = Math.max(1, Math.min(4, tier)) - 1;
        String id = itemNames[index][boxKind.ordinal()];
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(keys[5], id));
    }

    /**
     * 物品创造器
     */
    public static ItemStack createStack(BoxKind boxKind, int tier){
        Item base = getItem(boxKind, tier);
        if(base == null) return ItemStack.f_41583_;
        ItemStack ret = new ItemStack(base);
        CompoundTag tag = new CompoundTag();
        String path = ForgeRegistries.ITEMS.getKey(base).m_135815_();
        if(path.equals(keys[16])) tag.m_128405_(keys[12], tier);
        else if (path.equals(keys[4])) tag.m_128405_(keys[3], tier);
        else if(path.equals(keys[10])) tag.m_128405_(keys[11], tier);
        ret.m_41751_(tag);
        return ret;
    }

}
