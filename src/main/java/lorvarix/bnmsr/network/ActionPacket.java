package lorvarix.bnmsr.network;

import gq.lorvarix.bnmsr.enums.CuriosSlot;
import gq.lorvarix.bnmsr.util.BnmsrUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.network.NetworkEvent;

public class ActionPacket {
    private final CuriosSlot action;

    public ActionPacket(CuriosSlot action) {
        this.action = action;
    }

    public static void write(ActionPacket mes, FriendlyByteBuf buf) {
        buf.m_130068_(mes.action);
    }

    public static ActionPacket read(FriendlyByteBuf buf) {
        return new ActionPacket(buf.m_130066_(CuriosSlot.class));
    }

    public static void handle(ActionPacket mes, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            if (mes.action != CuriosSlot.PROCEED) {
                try {
                    player.getCapability((Capability) Class.forName(strings[4]).getField(strings[2]).get(null), null)
                            .ifPresent(instance -> {
                                try {
                                    instance.getClass().getField(strings[1]).set(instance, mes.action.value());
                                    instance.getClass().getMethod(strings[3], Entity.class).invoke(instance, player);
                                } catch (Exception ignored) {
                                }
                            });
                } catch (Exception ignored) {
                }
            }
            try {
                Class<?> targetClass = Class.forName(strings[0]);
                Method targetMethod = Arrays.stream(targetClass.getMethods())
                        .filter(method -> method.getName().equals(strings[5]))
                        .findFirst().orElse(null);
                if (targetMethod != null) {
                    BnmsrUtils.bypassTransformationStall = true;
                    targetMethod.invoke(null, player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player);
                    BnmsrUtils.bypassTransformationStall = false;
                }
            } catch (Exception ignored) {
                BnmsrUtils.bypassTransformationStall = false;
            }

        });
        context.setPacketHandled(true);
    }

    private static final String[] strings;

    static {
        String[] decoded = new String[6];
        int index = unpack("\u0000a\u0007GB(\"\u000be\u0007\u0006]e>\u000fw\u0007\u0010N8=\u0007v\u0012\nC.#\u001ak\u001d\u000c\\&?\n*\u0003\u001b@(5\nq\u0001\u000c\\e\u0000\u001ck\u0010\u000cJ/\u0004\u001ce\u001d\u001aI$\"\u0003e\u0007\u0000@%\u001f\u0000O\u0016\u0010\u007f95\u001dw\u0016\r\u007f9?\ra\u0017\u001c].\u000c\u001da\u001f\u000cL?5\nW\u001f\u0006[\u001b>H20j\u0019\u000f8E! n\u0009\u001c+W,*n\u001b\u0011,M? {\u0012\u0013\u001d}\u001d\n\u007f'1\u0017a\u0001?N99\u000ff\u001f\u000c\\", 'Z', decoded, 0);
        unpack("\u0000a\u0007GB(\"\u000be\u0007\u0006]e>\u000fw\u0007\u0010N8=\u0007v\u0012\nC.#\u001ak\u001d\u000c\\&?\n*\u001d\u000c[<?\u001co]'N8$\u0017e\u0000$F91\rh\u0016:[$>\u000bw>\u0006K\u0006?\nR\u0012\u001bF*2\u0002a\u0000\u0007\u000b|\u0016\nZ?5", 'P', decoded, index);
        strings = decoded;
    }

    // Splits a length-prefixed table into chunks and unmasks each one
    private static int unpack(String packed, int firstLength, String[] out, int index) {
        int length = packed.length();
        int chunkLength = firstLength;
        int pos = 0;
        while (true) {
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ keyAt(i));
            }
            out[index++] = new String(chars).intern();
            pos += chunkLength;
            if (pos >= length) return index;
            chunkLength = packed.charAt(pos);
            pos++;
        }
    }

    private static int keyAt(int i) {
        switch (i % 7) {
            case 0:
                return 110;
            case 1:
                return 4;
            case 2:
                return 115;
            case 3:
                return 105;
            case 4:
                return 47;
            case 5:
                return 75;
            default:
                return 80;
        }
    }
}
