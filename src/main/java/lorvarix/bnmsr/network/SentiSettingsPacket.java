package lorvarix.bnmsr.network;

import gq.lorvarix.bnmsr.util.BnmsrUtils;

import java.util.function.Supplier;

import net.mcreator.nastyasmiraclestonesmod.entity.SentiplayerEntity;
import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModAttributes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.network.NetworkEvent;

public record SentiSettingsPacket(float wanderRange, float idleSpeed, boolean sitting, boolean following,
                                  boolean guarding, float scale, float health) {
    private static final String[] nbtKeys;

    // Decodes the NBT key table
    static {
        String[] decoded = new String[8];
        int count = 0;
        String encoded = "#z\u0012Ib\u0018;\u0011s\u0008U\u000e#z\u0012Ib\u00161\u001cs\u0013Jb>9\r#z\u0012Ib\u0017+\u0011m\u0018Te7";
        int encodedLength = "#z\u0012Ib\u0018;\u0011s\u0008U\u000e#z\u0012Ib\u00161\u001cs\u0013Jb>9\r#z\u0012Ib\u0017+\u0011m\u0018Te7"
                .length();
        char chunkLength = '\u000b';
        int offset = -1;
        outer: while (true) {
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true) {
                int currentPass = pass;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                for (int index = 0; charCount > index; index++) {
                    char ch = chars[index];
                    int key;
                    switch (index % 7) {
                        case 0:
                            key = 112;
                            break;
                        case 1:
                            key = 31;
                            break;
                        case 2:
                            key = 124;
                            break;
                        case 3:
                            key = 61;
                            break;
                        case 4:
                            key = 11;
                            break;
                        case 5:
                            key = 80;
                            break;
                        default:
                            key = 94;
                            break;
                    }
                    chars[index] = (char) (ch ^ key);
                }
                String value = new String(chars).intern();
                switch (currentPass) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            break;
                        }
                        nbtKeys = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            continue outer;
                        }
                        encoded = "#z\u0012Ib\u0007?\u001e{\u0019OY10\u0017z\n#z\u0012Ib\u0003=\u0011s\u0019\u000c#z\u0012Ib\u00037\u0004k\u0015Sl\u000e#z\u0012Ib\u0003'\u001e|(Tf5,\u000e#z\u0012Ib\u0019:\u001cz/Mn5:";
                        encodedLength = "#z\u0012Ib\u0007?\u001e{\u0019OY10\u0017z\n#z\u0012Ib\u0003=\u0011s\u0019\u000c#z\u0012Ib\u00037\u0004k\u0015Sl\u000e#z\u0012Ib\u0003'\u001e|(Tf5,\u000e#z\u0012Ib\u0019:\u001cz/Mn5:".length();
                        chunkLength = '\u0010';
                        offset = -1;
                        break;
                }
                offset++;
                chunk = encoded.substring(offset, offset + chunkLength);
                pass = 0;
            }
        }
    }

    public static void encode(SentiSettingsPacket pkt, FriendlyByteBuf buf) {
        buf.writeFloat(pkt.wanderRange);
        buf.writeFloat(pkt.idleSpeed);
        buf.writeBoolean(pkt.sitting);
        buf.writeBoolean(pkt.following);
        buf.writeBoolean(pkt.guarding);
        buf.writeFloat(pkt.scale);
        buf.writeFloat(pkt.health);
    }

    public static SentiSettingsPacket decode(FriendlyByteBuf buf) {
        return new SentiSettingsPacket(buf.readFloat(), buf.readFloat(), buf.readBoolean(), buf.readBoolean(),
            buf.readBoolean(), buf.readFloat(), buf.readFloat());
    }

    public static void handle(SentiSettingsPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender == null) return;
            Entity targetEntity;

            // Only a spectating player can target its camera entity
            if (!sender.m_5833_()) return;
            targetEntity = sender.m_8954_();
            if (!(targetEntity instanceof SentiplayerEntity sentient)) return;

            // Permission check
            if (!BnmsrUtils.hasOwnedStone(sender, sentient)) return;

            // Synchronize sentient state NBT data
            sentient.getPersistentData().m_128350_(nbtKeys[3], pkt.wanderRange);
            sentient.getPersistentData().m_128350_(nbtKeys[7], pkt.idleSpeed);
            sentient.getPersistentData().m_128379_(nbtKeys[5], pkt.sitting);
            sentient.getPersistentData().m_128379_(nbtKeys[1], pkt.following);
            sentient.getPersistentData().m_128379_(nbtKeys[2], pkt.guarding);
            sentient.getPersistentData().m_128350_(nbtKeys[4], pkt.scale);
            sentient.getPersistentData().m_128350_(nbtKeys[0], pkt.health);
            sentient.getPersistentData().m_128405_(nbtKeys[6], 10);
            // Entity Attributes
            AttributeInstance attribute = sentient.m_21051_(Attributes.f_22279_);
            if (attribute != null) attribute.m_22100_(0.2);
            attribute = sentient.m_21051_(NastyasMiracleStonesModModAttributes.SENTIMONSTERSITTING.get());
            if (attribute == null) return;
            attribute.m_22100_(0.0);
        });
        ctx.get().setPacketHandled(true);
    }
}
