package gq.lorvarix.bnmsr.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import gq.lorvarix.bnmsr.enums.ShovelVariant;

public class ItemVariantUtil2 {

	private static final String[] STRINGS;

	static {
		String[] r = new String[35];
		int i = 0;
		String s = "p\u007f`)&f,dP}(8P lwV+-y'o\u0012p\u007f`)&f,dP}(8P4faf*\u0005aad4:\u0007`}p4<n.\u0019e}f=-a\u001dp\u007f`)&f,dP}(8P4faf*\u0006e}f=-a\u0012p\u007f`)&f,dP}(8P.fyl+\u0017b~|&\u0017|2jag.&h\u001dw`y\u0018>j,lb\u001amnz31n1\\b`5)l.fPz3'a'pPd(,\u0012p\u007f`)&f,dP}(8P2k`g\"\u0011p\u007f`)&f,dPk(0P#`lz\u000cp\u007f`)&f,dP}(8\u0012p\u007f`)&f,dP}(8P2k`g\"\u0011b~|&\u0017|2jag.&h\u001dw`y\u0004b~|&\u0006``z*!l\u0013e}f=-a\u001dp\u007f`)&f,dP}(8\u0006``z*!l\u0013``z*!l\u001dp\u007f`)&f,dP}(8\u0004b~|&\u0006e}f=-a\u0011p\u007f`)&f,dPk(0P#`lz\u0004b~|&\u0012p\u007f`)&f,dP}(8P.fyl+";
		int len = s.length(), cnt = 22, j = -1;

		outer: for (;;) {
			j++;
			String t = s.substring(j, j + cnt);
			int state = -1;

			for (;;) {
				char[] ca = t.toCharArray();
				int l = ca.length;

				for (int k = 0; k < l; k++) {
					char c = ca[k];
					switch (k % 7) {
					case 0:
						c ^= 3;
						break;
					case 1:
						c ^= 15;
						break;
					case 2:
						c ^= 9;
						break;
					case 3:
						c ^= 71;
						break;
					case 4:
						c ^= 72;
						break;
					case 5:
						c ^= 15;
						break;
					default:
						c ^= 66;
					}
					ca[k] = c;
				}
				String d = new String(ca).intern();

				switch (state) {
				case 0:
					r[i++] = d;
					if ((j += cnt) < len) {
						cnt = (int) s.charAt(j);
						break;
					}
					break outer;
				default:
					r[i++] = d;
					if ((j += cnt) < len) {
						cnt = (int) s.charAt(j);
						continue outer;
					}

					// continue with the second encoded block
					s = "`}p4<n.\\|y.&a+mhV3'\u007f\u001amnz31n1\\b`5)l.fPz3'a'pPd(,\u0006``z*!l\u0006e}f=-a\u0007`}p4<n.\u0007`}p4<n.\u0016p\u007f`)&f,dP}(8P lwV+-y'o\u000cp\u007f`)&f,dP}(8\u0019``z*!l\u001dp\u007f`)&f,dP}(8P4faf*\u001a`}p4<n.\\|y.&a+mhV3'\u007f\u001dujg(%\u000cp\u007f`)&f,dP}(8";
					len = s.length();
					cnt = 20;
					j = -1;
					break;
				}

				j++;
				t = s.substring(j, j + cnt);
				state = 0;
			}

		}

		STRINGS = r;
	}

	public static final Map<String, String[]> ITEMS_BY_KEY = new HashMap<>();

	static {
		ITEMS_BY_KEY.put(STRINGS[31], new String[] { STRINGS[34], STRINGS[1], STRINGS[9], STRINGS[10] });

		ITEMS_BY_KEY.put(STRINGS[22], new String[] { STRINGS[13], STRINGS[7], STRINGS[9], STRINGS[10] });
		ITEMS_BY_KEY.put(STRINGS[3], new String[] { STRINGS[24], STRINGS[33], STRINGS[9], STRINGS[10] });
		ITEMS_BY_KEY.put(STRINGS[5], new String[] { STRINGS[16], STRINGS[4], STRINGS[9], STRINGS[10] });
		ITEMS_BY_KEY.put(STRINGS[26], new String[] { STRINGS[18], STRINGS[32], STRINGS[9], STRINGS[10] });

	}

	public static Classification classify(ItemStack stack) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id == null ? new Classification(STRINGS[31], 0)
				: id.m_135827_().equals(STRINGS[25]) || id.m_135827_().equals(STRINGS[2])
						? classifyPath(stack, id.m_135815_())
						: new Classification(STRINGS[31], 0);
	}

	static Classification classifyPath(ItemStack stack, String path) {

		String key = STRINGS[31];
		int level = 0;

		if (path.contains(STRINGS[19])) {
			key = STRINGS[14];
			level = 1;
		} else if (path.contains(STRINGS[28])) {
			key = STRINGS[29];
			level = 2;
		} else if (path.contains(STRINGS[20])) {
			key = STRINGS[27];
			level = 3;
		} else if (path.contains(STRINGS[15])) {
			key = STRINGS[17];
			level = 4;
		} else {
			// fall back to the level stored in the stack's tag
			CompoundTag tag = stack.m_41783_();
			if (tag != null) {
				if (tag.m_128441_(STRINGS[23])) {
					level = tag.m_128451_(STRINGS[23]);
				} else if (tag.m_128441_(STRINGS[30])) {
					level = tag.m_128451_(STRINGS[30]);
				}

				switch (level) {
				case 1:
					key = STRINGS[22];
					break;
				case 2:
					key = STRINGS[3];
					break;
				case 3:
					key = STRINGS[5];
					break;
				case 4:
					key = STRINGS[26];
					break;

				}

			}
		}
		return new Classification(key, level);
	}

	public static Item getItem(ShovelVariant variant, String key) {
		String name = ITEMS_BY_KEY.getOrDefault(key, ITEMS_BY_KEY.get(STRINGS[11]))[variant.ordinal()];
		return ForgeRegistries.ITEMS.getValue(new ResourceLocation(STRINGS[8], name));
	}

	public static ItemStack createStack(ShovelVariant variant, String key, int level) {
		Item item = getItem(variant, key);
		if (item == null)
			return ItemStack.f_41583_;
		ItemStack stack = new ItemStack(item);
		ResourceLocation rl = ForgeRegistries.ITEMS.getKey(item);
		String path = rl.m_135815_();
		CompoundTag tag = new CompoundTag();
		if (path.equals(STRINGS[12])) {
			if (level > 0)
				tag.m_128405_(STRINGS[6], level);
		} else if (path.equals(STRINGS[21])) {
			if (level > 0)
				tag.m_128405_(STRINGS[0], level);
		}
		stack.m_41751_(tag);
		return stack;
	}

	public static class Classification {

		public final String key;
		public final int level;

		public Classification(String key, int level) {
			this.key = key;
			this.level = level;
		}
	}

}
