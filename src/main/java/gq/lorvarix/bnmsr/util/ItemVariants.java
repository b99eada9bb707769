package gq.lorvarix.bnmsr.util;

import java.util.HashMap;
import java.util.Map;

import gq.lorvarix.bnmsr.enums.ArmorVariant;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemVariants {

    /**
     * 装备对应表<br>
     * key：装备基础名称，value：每套装备对应的版本名称列表
     */
    public static final Map<String, String[]> variantTable;

    private static final String[] strings;

    /**
     * variantTable 初始化
     */
    static {
        String[] decoded = new String[49];
        int count = 0;
        // 两段加密文本，每段首个字符串的长度分别为 5 和 15，之后每个字符串前一个字符为其长度
        String[] segments = { "\r\u0017yko\u000f\u001c\u0002lbg~O\u0000\u000eRhdWH\u0003\u000f\u001c\u0002lbg~O\u0000\u000eRhdWH\u0003\u0004\u001f\u0019aa\u000e\u001c\u0002lbg~X\u0002\u0014\u007famML\u0016\u0009\u0004b~dOr\u001c\u0002lbg~N\u000e\u0002lgmX^\u0002\u001a\u0001\u0017~px@^0\u001bdv`BA\n)~pnOH\u001c)`ke\u0011\u0009\u0004b~dOr\u001c\u0002lbg~@\u0000\u0012h\u0013\u001c\u0006lgd~^\u001b\u0017kb^BA\u000e\u0005~mb\u0011\u0009\u0004b~dOr\u001c\u0002lbg~N\u0003\u0017z\u0004\u000e\u0007xe\u000e\u001c\u0002lbg~O\u0000\u000eRebB^\u0008\u001a\u001bovdMA\u000e\u0009\u001c\u0002lbglB\u000b\u0013\u0005\u001c\u0006lgd\u0005\u001c\u0002lbg", "\u001c\u0002lbg~N\u000e\u0002lgmX^\u0002\u0008\n\u000eyaoEH\u000b\r\u001c\u0002lbg~[\u000e\u0004deoU\u0011\u001c\u0002lbg~]\u0007\u0019ca^MH\u0019\u0013a\u0010\u001c\u0002lbglB\u000b\u0013Nl`OJ\n\u0012\u000b\u001c\u0002lbg~O\u000e\u0002bj\u000e\u001c\u0002lbg~O\u0000\u000eRebB^\u000f\u000e\u0007xe^RY\u000e\u0010k[bML\u0018\u001a\u0001\u0017~px@^0\u001bdv`BA\n)~pnOH\u001c)`ke\u0011\u001c\u0002lbg~]\u0007\u0019ca^MH\u0019\u0013a\u0004\u0001\u0019ca\u0007\u0019\u0017\u007fm`OY\r\u001c\u0002lbg~N\u0003\u0017~whB\u0005\r\u0018`ws\u0004\u000e\u0007xe\u0010\u001c\u0006lgd~^\u001b\u0017kb^BA\u000e\u0001\u000b\u001c\u0002lbg~]\u0007\u0019ca\u0014\u0009\u0004b~dOr\u001c\u0002lbg~N\u0003\u0017~whB\n\u001c\u0002lbg~]\u0000\u001ah\n\u001c\u0002lbg~N\u0003\u0017z\u000b\u001c\u0002lbg~]\u0007\u0019ca\u0015\u001c\u0006lgd~^\u001b\u0017kb^BL\u001b\u0017nhxR@\n\u001c\u0002lbg~@\u0000\u0012h\u000e\u001c\u0002lbg~H\u0017\u0002hjeDI\u000f\u000e\u0007xe^RY\u000e\u0010k[lNI\n\u0014\u000e\u0007xe^RY\u000e\u0010k[b@Y\u000e\u0015a}rL\u0006\u0009\u0004b~dO\n\u001c\u0002lbg~C\u0000\u0018h\u0005\u001c\u0006lgd\u0005\u001c\u0002lbg\u0006\u0009\u0004b~dO\u0012\u000e\u0007xe^RY\u000e\u0010k[bML\u001c\u0005dg\u0010\u001c\u0006lgd~^\u001b\u0017kb^LB\u000b\u0013" };
        char[] firstLengths = { 5, 15 };
        char[] key = { 111, 118, 13, 4, 1, 33, 45 };
        for (int seg = 0; seg < segments.length; seg++) {
            String encoded = segments[seg];
            int len = encoded.length();
            int i = 0;
            int ctl = firstLengths[seg];
            for (;;) {
                char[] chars = encoded.substring(i, i + ctl).toCharArray();
                for (int di = 0; di < chars.length; di++)
                    chars[di] = (char) (chars[di] ^ key[di % 7]);
                decoded[count++] = new String(chars).intern();
                if ((i = i + ctl) >= len)
                    break;
                ctl = encoded.charAt(i++);
            }
        }
        strings = decoded;
        variantTable = new HashMap<>();
        // 按 ArmorVariant 的序号索引
        variantTable.put(strings[15], new String[] { strings[28], strings[35], strings[38], strings[38], strings[38], strings[16], strings[32], strings[22] });
        variantTable.put(strings[30], new String[] { strings[47], strings[23], strings[40], strings[40], strings[40], strings[41], strings[32], strings[22] });
        variantTable.put(strings[46], new String[] { strings[33], strings[9], strings[7], strings[7], strings[7], strings[5], strings[32], strings[22] });
        variantTable.put(strings[14], new String[] { strings[8], strings[31], strings[48], strings[48], strings[48], strings[37], strings[32], strings[22] });

    }

    /**
     * 根据物品 path 和 NBT 判断装备版本
     *
     * @param itemStack 物品堆
     * @return 匹配结果（装备的 path 和装备的版本）
     */
    public static VariantMatch classify(ItemStack itemStack) {
        ResourceLocation itemKey = ForgeRegistries.ITEMS.getKey(itemStack.m_41720_());
        String itemPath;
        if (itemKey != null && itemKey.m_135827_().equals(strings[29])) {
            itemPath = itemKey.m_135815_();
        } else if (itemKey != null && itemKey.m_135827_().equals(strings[6])) {
            itemPath = itemKey.m_135815_();
        } else {
            return new VariantMatch(strings[45], 0);
        }
        String baseName = strings[15];
        int cls;
        if (itemPath.contains(strings[10])) {
            baseName = strings[30];
            cls = 1;
        } else if (itemPath.contains(strings[42])) {
            baseName = strings[46];
            cls = 2;
        } else if (itemPath.contains(strings[44])) {
            baseName = strings[14];
            cls = 3;
        } else {
            // 经典版
            cls = 0;
            CompoundTag nbt = itemStack.m_41783_();
            if (nbt != null) {
                int result = 1;
                // NBT 判断
                if (nbt.m_128441_(strings[25])) {
                    result = nbt.m_128451_(strings[19]);
                } else if (nbt.m_128441_(strings[2])) {
                    result = nbt.m_128451_(strings[1]);
                }
                switch (result) {
                    case 4:
                        baseName = strings[14];
                        cls = 3;
                        break;
                    case 3:
                        baseName = strings[46];
                        cls = 2;
                        break;
                    case 2:
                        baseName = strings[30];
                        cls = 1;
                        break;
                    default:
                        baseName = strings[15];
                }
            }
        }
        return new VariantMatch(baseName, cls);
    }

    /**
     * 获取某个 armorVariant 对应的物品
     *
     * @param armorVariant 版本
     * @param baseName     基本名称（不带版本）
     * @return 对应的 item
     */
    public static Item findItem(ArmorVariant armorVariant, String baseName) {
        String[] row = ItemVariants.variantTable.get(baseName);
        if (row == null)
            row = ItemVariants.variantTable.get(strings[15]);
        String itemPath = row[armorVariant.ordinal()];
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(strings[24], itemPath));
    }

    /**
     * 生成目标装备
     *
     * @param armorVariant 版本
     * @param baseName     装备基本名称
     * @param level        装备等级
     * @return 生成的 ItemStack
     */
    public static ItemStack createStack(ArmorVariant armorVariant, String baseName, int level) {
        Item item = findItem(armorVariant, baseName);
        if (item == null)
            return ItemStack.f_41583_;
        ItemStack stack = new ItemStack(item);
        ResourceLocation itemKey = ForgeRegistries.ITEMS.getKey(item);
        String itemId = itemKey.m_135815_();
        String variantName;
        String rendererPath;
        CompoundTag baseNBT = new CompoundTag();
        if (itemId.equals(strings[36])) {
            baseNBT.m_128405_(strings[19], level + 1);
        } else if (itemId.equals(strings[11])) {
            baseNBT.m_128405_(strings[1], level + 1);
        }
        // 默认值
        variantName = strings[26];
        rendererPath = strings[43];
        // 根据版本调整
        if (armorVariant == ArmorVariant.CLASSIC) {
            variantName = strings[0];
            rendererPath = strings[21];
        } else if (armorVariant == ArmorVariant.EXTENDED) {
            variantName = strings[17];
            rendererPath = strings[39];
        } else if (armorVariant == ArmorVariant.POLE) {
            variantName = strings[3];
            rendererPath = strings[34];
        } else if (armorVariant == ArmorVariant.UMBRELLA) {
            variantName = strings[12];
            rendererPath = strings[4];
        }
        // 开始写入 NBT
        baseNBT.m_128359_(strings[18], variantName);
        baseNBT.m_128359_(strings[27], variantName);
        baseNBT.m_128359_(strings[13], rendererPath);
        baseNBT.m_128379_(strings[20], true);
        stack.m_41751_(baseNBT);
        return stack;
    }

    /**
     * 匹配信息表<br>
     */
    public static class VariantMatch {
        /**
         * 装备名称
         */
        public final String path;
        /**
         * 装备等级
         */
        public final int level;

        public VariantMatch(String path, int level) {
            this.path = path;
            this.level = level;
        }
    }

}
