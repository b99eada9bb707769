/*
 * Sends sentimonster settings to the server and checks when they are applied. They reach the
 * sentimonster's persistent data and attributes only when Steve owns the stone bound to it and is
 * spectating it. send builds each case from a fresh join, so the negative cases share nothing with
 * the positive one.
 */
package lorvarix.bnmsr.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.Example;
import net.mcreator.nastyasmiraclestonesmod.entity.SentiplayerEntity;
import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModAttributes;
import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModEnchantments;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;

class SentiSettingsPacketTest {
    /** Steve, spectating a sentimonster, with a stone bound to it and to the named owner; sends the settings. */
    private static SentiplayerEntity send(String owner, boolean spectating) throws Exception {
        ServerPlayer player = Example.join();
        SentiplayerEntity sentimonster = new SentiplayerEntity(player.m_9236_());
        ItemStack stone = new ItemStack(Example.item("amok_feather"));
        // Enchanting creates the stack's tag, so m_41783_ is non-null for the entries that bind
        // the stone to the sentimonster's UUID and to the owner name.
        stone.m_41663_(NastyasMiracleStonesModModEnchantments.AMOKATIZED.get(), 1);
        stone.m_41783_().m_128359_("SentiUUID", sentimonster.m_20149_());
        stone.m_41783_().m_128359_("SentiOwner", owner);
        // The stone goes in inventory slot 5, not in the hand.
        player.m_150109_().m_6836_(5, stone);
        if (spectating) player.m_143403_(GameType.SPECTATOR);
        // Makes the sentimonster the player's camera, which is what spectating it means here.
        player.m_9213_(sentimonster);
        // Wander range 12, idle speed 0.5, sitting, not following, guarding, scale 1.5, health 40.
        BnmsrPacketHandler.channel.sendToServer(new SentiSettingsPacket(12f, 0.5f, true, false, true, 1.5f, 40f));
        Example.waitForServer();
        return sentimonster;
    }

    @Test
    void spectatingOwnerWritesTheSettings() throws Exception {
        SentiplayerEntity sentimonster = send("Steve", true);
        assertEquals(12f, sentimonster.getPersistentData().m_128457_("SentiWanderRange"));
        assertEquals(0.5f, sentimonster.getPersistentData().m_128457_("SentiIdleSpeed"));
        assertTrue(sentimonster.getPersistentData().m_128471_("SentiSitting"));
        assertFalse(sentimonster.getPersistentData().m_128471_("SentiFollowing"));
        assertTrue(sentimonster.getPersistentData().m_128471_("SentiGuarding"));
        assertEquals(1.5f, sentimonster.getPersistentData().m_128457_("SentiScale"));
        assertEquals(40f, sentimonster.getPersistentData().m_128457_("SentiHealth"));
        // The server also sets a sync timer of 10, a value the packet didn't carry.
        assertEquals(10, sentimonster.getPersistentData().m_128451_("SentiSyncTimer"));
        // The base of Attributes.f_22279_ becomes 0.2, not the 0.5 idle speed that was sent; the
        // sitting attribute reads 0.0 although sitting was true.
        assertEquals(0.2, sentimonster.m_21051_(Attributes.f_22279_).m_22115_());
        assertEquals(0.0, sentimonster.m_21051_(NastyasMiracleStonesModModAttributes.SENTIMONSTERSITTING.get()).m_22115_());
    }

    @Test
    void otherOwnerOrNotSpectatingChangesNothing() throws Exception {
        // One case names another owner and the other doesn't spectate; neither writes any setting,
        // and the sitting attribute keeps its base of 1.0.
        for (SentiplayerEntity untouched : new SentiplayerEntity[]{send("Alex", true), send("Steve", false)}) {
            assertFalse(untouched.getPersistentData().m_128441_("SentiWanderRange"));
            assertEquals(1.0, untouched.m_21051_(NastyasMiracleStonesModModAttributes.SENTIMONSTERSITTING.get()).m_22115_());
        }
    }
}
