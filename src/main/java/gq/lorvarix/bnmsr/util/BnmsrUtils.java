package gq.lorvarix.bnmsr.util;

import java.lang.reflect.Field;
import net.mcreator.nastyasmiraclestonesmod.entity.SentiplayerEntity;
import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModEnchantments;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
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
    private static final String[] strings;

    static {
        String[] decoded = new String[57];
        int count = 0;
        String data = "";
        int dataLength = "".length();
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
                        data = "";
                        dataLength = "".length();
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

    public static void setCapabilityField(Player player, String value) {
        try {
            final String[] strings = BnmsrUtils.strings;
            player.getCapability((Capability) Class.forName(strings[0]).getField(strings[12]).get(null), null).ifPresent(capability -> {
                try {
                    Class<?> clazz = capability.getClass();
                    Field field = clazz.getField(BnmsrUtils.strings[36]);
                    field.set(capability, value);
                } catch (Exception ignored) {}
            });
        } catch (Exception ignored) {}
    }

    public static boolean hasOwnedStone(LivingEntity entity, SentiplayerEntity sentiplayer) {
        if (!(entity instanceof Player)) return false;
        Player p = (Player) entity;
        final String entityUuid = sentiplayer.m_20149_();
        final String playerName = p.m_36316_().getName();
        for (int i = 0; i < p.m_150109_().m_6643_(); i++) {
            ItemStack slot = p.m_150109_().m_8020_(i);
            if (!slot.m_41619_() && EnchantmentHelper.m_44843_(
                    (Enchantment) NastyasMiracleStonesModModEnchantments.AMOKATIZED.get(), slot) > 0 &&
                    slot.m_41782_() &&
                    entityUuid.equals(slot.m_41783_().m_128461_(BnmsrUtils.strings[34])) &&
                    playerName.equals(slot.m_41783_().m_128461_(BnmsrUtils.strings[33])))
                return true;
        }
        return false;
    }

    public static boolean isBnmsrItem(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return false;
        ResourceLocation rl = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (rl == null) return false;
        String namespace = rl.m_135827_();
        if (!namespace.equals(BnmsrUtils.strings[49]) && !namespace.equals(BnmsrUtils.strings[20])) return false;
        String path = rl.m_135815_().toLowerCase();
        // excluded item names
        if (path.contains(BnmsrUtils.strings[45]) ||
                path.contains(BnmsrUtils.strings[23]) ||
                path.contains(BnmsrUtils.strings[24]) ||
                path.contains(BnmsrUtils.strings[2]) ||
                path.contains(BnmsrUtils.strings[4]) ||
                path.contains(BnmsrUtils.strings[15])) {
            return false;
        }
        return matchesGroupA(path) ||
                matchesGroupB(path) ||
                matchesGroupC(path) ||
                matchesGroupD(path) ||
                matchesGroupE(path) ||
                matchesGroupF(path) ||
                matchesGroupG(path);
    }

    // 分组匹配方法

    public static boolean matchesGroupA(String name) { return name.toLowerCase().contains(BnmsrUtils.strings[56]) || name.toLowerCase().contains(BnmsrUtils.strings[29]); }
    public static boolean matchesGroupB(String name) { return name.toLowerCase().contains(BnmsrUtils.strings[18]) || name.toLowerCase().contains(BnmsrUtils.strings[22]) || name.toLowerCase().contains(BnmsrUtils.strings[51]) || name.toLowerCase().contains(BnmsrUtils.strings[8]); }
    public static boolean matchesGroupC(String name) { return name.toLowerCase().contains(BnmsrUtils.strings[44]) || name.toLowerCase().contains(BnmsrUtils.strings[40]) || name.toLowerCase().contains(BnmsrUtils.strings[5]) || name.toLowerCase().contains(BnmsrUtils.strings[31]) || name.toLowerCase().contains(BnmsrUtils.strings[47]) || name.toLowerCase().contains(BnmsrUtils.strings[19]); }
    public static boolean matchesGroupD(String name) {
        // excluded names come first
        if (name.toLowerCase().contains(BnmsrUtils.strings[50]) || name.toLowerCase().contains(BnmsrUtils.strings[30]) || name.toLowerCase().contains(BnmsrUtils.strings[48]) || name.toLowerCase().contains(BnmsrUtils.strings[46]) || name.toLowerCase().contains(BnmsrUtils.strings[55]) || name.toLowerCase().contains(BnmsrUtils.strings[10]) || name.toLowerCase().contains(BnmsrUtils.strings[1]) || name.toLowerCase().contains(BnmsrUtils.strings[53]) || name.toLowerCase().contains(BnmsrUtils.strings[28]) || name.toLowerCase().contains(BnmsrUtils.strings[35]) || name.toLowerCase().contains(BnmsrUtils.strings[37])) return false;
        return name.toLowerCase().contains(BnmsrUtils.strings[14]) || name.toLowerCase().contains(BnmsrUtils.strings[7]) || name.toLowerCase().contains(BnmsrUtils.strings[11]) || name.toLowerCase().contains(BnmsrUtils.strings[3]) || name.toLowerCase().contains(BnmsrUtils.strings[41]) || name.toLowerCase().contains(BnmsrUtils.strings[21]) || name.toLowerCase().contains(BnmsrUtils.strings[6]) || name.toLowerCase().contains(BnmsrUtils.strings[32]) || name.toLowerCase().contains(BnmsrUtils.strings[54]) || name.toLowerCase().contains(BnmsrUtils.strings[52]) || name.toLowerCase().contains(BnmsrUtils.strings[43]) || name.toLowerCase().contains(BnmsrUtils.strings[16]);
    }
    public static boolean matchesGroupE(String name) { return name.toLowerCase().contains(BnmsrUtils.strings[17]) || name.toLowerCase().contains(BnmsrUtils.strings[38]) || name.toLowerCase().contains(BnmsrUtils.strings[9]); }
    public static boolean matchesGroupF(String name) { return name.toLowerCase().contains(BnmsrUtils.strings[42]) || name.toLowerCase().contains(BnmsrUtils.strings[39]) || name.toLowerCase().contains(BnmsrUtils.strings[13]); }
    public static boolean matchesGroupG(String name) { return name.toLowerCase().contains(BnmsrUtils.strings[25]) || name.toLowerCase().contains(BnmsrUtils.strings[27]) || name.toLowerCase().contains(BnmsrUtils.strings[26]); }

    public static String stripWrapper(String input) {
        return input == null ? input : (input.length() >= 2 && input.startsWith("") && input.endsWith("")) ? input.substring(1, input.length() - 1) : input;
    }
}
