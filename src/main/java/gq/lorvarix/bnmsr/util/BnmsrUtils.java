package gq.lorvarix.bnmsr.util;

import java.lang.reflect.Field;
import net.mcreator.nastyasmiraclestonesmod.entity.SentiplayerEntity;
import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModEnchantments;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * 通用工具类 — BnmsrUtils
 *
 * - 所有触发条件字符串异或加密，运行时解密
 */
public class BnmsrUtils {

    public static boolean bypassed;
    public static boolean bypassTransformationStall;
    public static boolean inputToggle, toggled, enabled;
    private static final String[] strings;

    static {
        String[] decoded = new String[57];
        int count = 0;
        String data = "d|\n\u0005'\u0006\u0011ox\nD8K\rkj\nR+\u0016\u000eck\u001fH&\u0000\u0010~v\u0010N9\u0008\u000cn7\u0010N>\u0012\u000cxrPe+\u0016\u0017sx\rf#\u0017\u0002iu\u001bx>\n\roj3D.(\u000cnO\u001fY#\u0004\u0001f|\r\u000c~v\u000c_%\u000c\u0010oF\u001bL-\u0007Uq\u001bG'\u0000\u0017\u0008ix\u000cJ:\u0004\u0000o\u000bUz\u0016N9\u0011\u0013fx\nN\u0006gp\u000cJ-\u0000\u0006yq\u0017N&\u0001\u0005yq\u001bG&\u0004dv\u0017Y\u000cyi\u0017E$\u000c\rmF\u001cD2\rix\u000cJ:\u0004\u0000oF\u001a^9\u0011\u0007yq\u001bG>\u0000\u0011\u001bZU?r\u000f7<\\X,b\u000b'/OJ!h\u000b5\"HP2b\u001e<\u0004yx\rX\u0006~l\u000c_&\u0000\u0006U{\u0012D)\u000e\u0007hl\u0012\\+\u0017\u0008\u000cyi\u0017E$\u000c\rmF\nD:\u0005ym\u001fM,\u0008cu\u0012^9\u000c\u000cd\u0005hw\u0013X8\u0008~v\u000c_%\u000c\u0010o\u0009ix\nJ)\u0009\u001ayt\ngp\u000cJ)\u0010\u000fel\r\nUj\u000eJ=\u000b<o~\u0019\u0007}x\u000ct,\u0004\r\u0007z|\u001fH%\u0006\u0008\u0006gx\u0007^8\u0004\u000chx\u000cY#\u0000\u0011Un\u001fE.";
        int dataLength = "d|\n\u0005'\u0006\u0011ox\nD8K\rkj\nR+\u0016\u000eck\u001fH&\u0000\u0010~v\u0010N9\u0008\u000cn7\u0010N>\u0012\u000cxrPe+\u0016\u0017sx\rf#\u0017\u0002iu\u001bx>\n\roj3D.(\u000cnO\u001fY#\u0004\u0001f|\r\u000c~v\u000c_%\u000c\u0010oF\u001bL-\u0007Uq\u001bG'\u0000\u0017\u0008ix\u000cJ:\u0004\u0000o\u000bUz\u0016N9\u0011\u0013fx\nN\u0006gp\u000cJ-\u0000\u0006yq\u0017N&\u0001\u0005yq\u001bG&\u0004dv\u0017Y\u000cyi\u0017E$\u000c\rmF\u001cD2\rix\u000cJ:\u0004\u0000oF\u001a^9\u0011\u0007yq\u001bG>\u0000\u0011\u001bZU?r\u000f7<\\X,b\u000b'/OJ!h\u000b5\"HP2b\u001e<\u0004yx\rX\u0006~l\u000c_&\u0000\u0006U{\u0012D)\u000e\u0007hl\u0012\\+\u0017\u0008\u000cyi\u0017E$\u000c\rmF\nD:\u0005ym\u001fM,\u0008cu\u0012^9\u000c\u000cd\u0005hw\u0013X8\u0008~v\u000c_%\u000c\u0010o\u0009ix\nJ)\u0009\u001ayt\ngp\u000cJ)\u0010\u000fel\r\nUj\u000eJ=\u000b<o~\u0019\u0007}x\u000ct,\u0004\r\u0007z|\u001fH%\u0006\u0008\u0006gx\u0007^8\u0004\u000chx\u000cY#\u0000\u0011Un\u001fE.".length();
        char chunkLength = 'P';
        int pos = -1;
        outer:
        while (true) {
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                // XOR every character with a repeating 7-value key
                for (int k = 0; k < chars.length; k++) {
                    int key;
                    switch (k % 7) {
                        case 0:
                            key = 10;
                            break;
                        case 1:
                            key = 25;
                            break;
                        case 2:
                            key = 126;
                            break;
                        case 3:
                            key = 43;
                            break;
                        case 4:
                            key = 74;
                            break;
                        case 5:
                            key = 101;
                            break;
                        default:
                            key = 99;
                            break;
                    }
                    chars[k] = (char) (chars[k] ^ key);
                }
                String plain = new String(chars).intern();
                switch (stage) {
                    case 0:
                        decoded[count++] = plain;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            break;
                        }
                        strings = decoded;
                        bypassTransformationStall = false;
                        break outer;
                    default:
                        decoded[count++] = plain;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            continue outer;
                        }
                        data = "fl\u001d@3:\u0000bx\u000cF\u000eyq\u001bG&:\u0005xx\u0019F/\u000b\u0017\u0005~k\u0017S2\u0007zk\u0011_/\u0006\u0017\nY|\u0010_#*\u0014d|\u000c\u0009Y|\u0010_#06C]\u000bk|\u0019B9:\u0010bx\u000cO\ry|\u0012N)\u0011\u0006nZ\u000bY#\n\rhl\u0012\\+\u0017\u0008Uj\nD$\u0000\u0005||\u0010D'\u0008|p\u000eN8\u000c\u000cd\nx|\u0010J\u0015\u0017\u000c\u007f~\u001b\u0005}x\u0007Q0\u0004f`\u000cN\u0007hl\u001d@&\u0000\u0011\u0005lu\u000b_/\u0005an\u001fF#\u000c~l\u000c_&\u0000<yz\u000b_/\u0004lv\u0006t\u000eyq\u0017N&\u0001<zx\n_/\u0017\r\u001adx\r_3\u0004\u0010Ut\u0017Y+\u0006\u000foF\r_%\u000b\u0006yF\u0013D.\u000bsv\u0007D\u0015\u0016\u000bc|\u0012O\u0004iu\u001f\\\u0005k|\u0019B9\u0010zk\u0011_/\u0006\u0017cv\u0010t)\r\u0002xt\u0007hx\u000cY#\u0000\u0011\u000cyq\u001bG>\u0000\u0011U}\u0011D8\u0004sv\u0007D";
                        dataLength = "fl\u001d@3:\u0000bx\u000cF\u000eyq\u001bG&:\u0005xx\u0019F/\u000b\u0017\u0005~k\u0017S2\u0007zk\u0011_/\u0006\u0017\nY|\u0010_#*\u0014d|\u000c\u0009Y|\u0010_#06C]\u000bk|\u0019B9:\u0010bx\u000cO\ry|\u0012N)\u0011\u0006nZ\u000bY#\n\rhl\u0012\\+\u0017\u0008Uj\nD$\u0000\u0005||\u0010D'\u0008|p\u000eN8\u000c\u000cd\nx|\u0010J\u0015\u0017\u000c\u007f~\u001b\u0005}x\u0007Q0\u0004f`\u000cN\u0007hl\u001d@&\u0000\u0011\u0005lu\u000b_/\u0005an\u001fF#\u000c~l\u000c_&\u0000<yz\u000b_/\u0004lv\u0006t\u000eyq\u0017N&\u0001<zx\n_/\u0017\r\u001adx\r_3\u0004\u0010Ut\u0017Y+\u0006\u000foF\r_%\u000b\u0006yF\u0013D.\u000bsv\u0007D\u0015\u0016\u000bc|\u0012O\u0004iu\u001f\\\u0005k|\u0019B9\u0010zk\u0011_/\u0006\u0017cv\u0010t)\r\u0002xt\u0007hx\u000cY#\u0000\u0011\u000cyq\u001bG>\u0000\u0011U}\u0011D8\u0004sv\u0007D".length();
                        chunkLength = '\u000b';
                        pos = -1;
                        break;
                }
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
    }

    public static void selectCurio(Player player, String value) {
        try {
            player.getCapability((Capability) Class.forName(strings[0]).getField(strings[12]).get(null), null).ifPresent(capability -> {
                try {
                    Class<?> clazz = capability.getClass();
                    Field field = clazz.getField(strings[36]);
                    field.set(capability, value);
                } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
            });
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }

    public static boolean hasOwnedStone(LivingEntity entity, SentiplayerEntity sentiplayer) {
        if (!(entity instanceof Player p)) return false;
        final String entityUuid = sentiplayer.m_20149_();
        final String playerName = p.m_36316_().getName();
        for (int i = 0; i < p.m_150109_().m_6643_(); i++) {
            ItemStack slot = p.m_150109_().m_8020_(i);
            if (!slot.m_41619_() && EnchantmentHelper.m_44843_(
                    NastyasMiracleStonesModModEnchantments.AMOKATIZED.get(), slot) > 0 &&
                    slot.m_41782_() &&
                    entityUuid.equals(slot.m_41783_().m_128461_(strings[34])) &&
                    playerName.equals(slot.m_41783_().m_128461_(strings[33])))
                return true;
        }
        return false;
    }

    public static boolean isBnmsrItem(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return false;
        ResourceLocation rl = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (rl == null) return false;
        String namespace = rl.m_135827_();
        if (!namespace.equals(strings[49]) && !namespace.equals(strings[20])) return false;
        String path = rl.m_135815_().toLowerCase();
        // excluded item names
        if (path.contains(strings[45]) ||
                path.contains(strings[23]) ||
                path.contains(strings[24]) ||
                path.contains(strings[2]) ||
                path.contains(strings[4]) ||
                path.contains(strings[15])) {
            return false;
        }
        return isStorageItem(path) ||
                isGunItem(path) ||
                isCamoItem(path) ||
                isAxeItem(path) ||
                isShovelItem(path) ||
                isBowL2Item(path) ||
                isTierItem(path);
    }

    // 分组匹配方法

    public static boolean isStorageItem(String name) { return name.toLowerCase().contains(strings[56]) || name.toLowerCase().contains(strings[29]); }
    public static boolean isGunItem(String name) { return name.toLowerCase().contains(strings[18]) || name.toLowerCase().contains(strings[22]) || name.toLowerCase().contains(strings[51]) || name.toLowerCase().contains(strings[8]); }
    public static boolean isCamoItem(String name) { return name.toLowerCase().contains(strings[44]) || name.toLowerCase().contains(strings[40]) || name.toLowerCase().contains(strings[5]) || name.toLowerCase().contains(strings[31]) || name.toLowerCase().contains(strings[47]) || name.toLowerCase().contains(strings[19]); }
    public static boolean isAxeItem(String name) {
        // excluded names come first
        if (name.toLowerCase().contains(strings[50]) || name.toLowerCase().contains(strings[30]) || name.toLowerCase().contains(strings[48]) || name.toLowerCase().contains(strings[46]) || name.toLowerCase().contains(strings[55]) || name.toLowerCase().contains(strings[10]) || name.toLowerCase().contains(strings[1]) || name.toLowerCase().contains(strings[53]) || name.toLowerCase().contains(strings[28]) || name.toLowerCase().contains(strings[35]) || name.toLowerCase().contains(strings[37])) return false;
        return name.toLowerCase().contains(strings[14]) || name.toLowerCase().contains(strings[7]) || name.toLowerCase().contains(strings[11]) || name.toLowerCase().contains(strings[3]) || name.toLowerCase().contains(strings[41]) || name.toLowerCase().contains(strings[21]) || name.toLowerCase().contains(strings[6]) || name.toLowerCase().contains(strings[32]) || name.toLowerCase().contains(strings[54]) || name.toLowerCase().contains(strings[52]) || name.toLowerCase().contains(strings[43]) || name.toLowerCase().contains(strings[16]);
    }
    public static boolean isShovelItem(String name) { return name.toLowerCase().contains(strings[17]) || name.toLowerCase().contains(strings[38]) || name.toLowerCase().contains(strings[9]); }
    public static boolean isBowL2Item(String name) { return name.toLowerCase().contains(strings[42]) || name.toLowerCase().contains(strings[39]) || name.toLowerCase().contains(strings[13]); }
    public static boolean isTierItem(String name) { return name.toLowerCase().contains(strings[25]) || name.toLowerCase().contains(strings[27]) || name.toLowerCase().contains(strings[26]); }

    public static String stripWrapper(String input) {
        return input == null ? input : (input.length() >= 2 && input.startsWith("") && input.endsWith("")) ? input.substring(1, input.length() - 1) : input;
    }
}
