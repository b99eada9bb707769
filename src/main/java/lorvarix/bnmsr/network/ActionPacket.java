package lorvarix.bnmsr.network;

import gq.lorvarix.bnmsr.enums.ActionType;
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
    private final ActionType action;

    public ActionPacket(ActionType action) {
        this.action = action;
    }

    public static void write(ActionPacket mes, FriendlyByteBuf buf) {
        buf.m_130068_(mes.action);
    }

    public static ActionPacket read(FriendlyByteBuf buf) {
        return new ActionPacket(buf.m_130066_(ActionType.class));
    }

    public static void handle(ActionPacket mes, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            if (mes.action != ActionType.PROCEED) {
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
        int index = unpack("", 'Z', decoded, 0);
        unpack("", 'P', decoded, index);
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
