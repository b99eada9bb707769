package example;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import gq.lorvarix.bnmsr.Bnmsr;
import gq.lorvarix.bnmsr.client.keybind.KeyInputHandler;
import net.mcreator.nastyasmiraclestonesmod.NastyasMiracleStonesModMod;
import net.mcreator.nastyasmiraclestonesmod.network.NastyasMiracleStonesModModVariables;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.registries.ForgeRegistries;
import top.theillusivec4.curios.api.CuriosApi;

/**
 * Plays the game's part for the mod, and no more: loads the base mod and the mod, joins a player to a world,
 * puts the named item in the main hand (or named items in named Curios slots), presses the named key, moves the
 * mouse onto the named option of the wheel that opens, releases the key and waits for the server.
 * <pre>
 *   decor ITEM OPTION               decor frozen_yoyo_classic Storage
 *   proceed SLOT=ITEM... OPTION     proceed ring=cat_miraculous necklace=fox_miraculous Necklace
 * </pre>
 */
public class Example {
    /**
     * Null until the first join. join reads it only to load the mods once, then replaces it with a
     * new server.
     */
    private static MinecraftServer server;

    public static void main(String[] args) throws Exception {
        // && binds tighter than ||, so the run ends on fewer than three arguments, or on a mode
        // that is neither decor nor proceed.
        if (args.length < 3 || !args[0].equals("decor") && !args[0].equals("proceed"))
            fail("usage: decor ITEM OPTION | proceed SLOT=ITEM... OPTION");
        boolean decor = args[0].equals("decor");
        ServerPlayer player = join();
        // Every argument between the mode and the option is an item. For decor each one replaces
        // the main hand, so the last one stays.
        for (int i = 1; i < args.length - 1; i++) {
            // With the limit 2, only the first = splits. Without an = the whole argument is the
            // item id.
            String[] worn = args[i].split("=", 2);
            Item item = item(worn[worn.length - 1]);
            if (item == null) fail("unknown item: " + worn[worn.length - 1]);
            if (decor) hold(player, new ItemStack(item));
            else if (worn.length == 2) wear(player, worn[0], new ItemStack(item));
            else fail("name a slot for " + args[i] + ", as SLOT=ITEM");
        }
        print(player, "before");
        KeyMapping key = decor ? NastyasMiracleStonesModMod.DECOR : NastyasMiracleStonesModMod.PROCEED;
        Screen wheel = press(key);
        if (wheel == null) fail("no wheel opened for " + String.join(" ", args));
        Map<String, int[]> labels = look(wheel);
        String option = args[args.length - 1];
        // Labels match ignoring case, and the first match in the map's order wins.
        int[] at = labels.entrySet().stream().filter(label -> label.getKey().equalsIgnoreCase(option))
                .map(Map.Entry::getValue).findFirst().orElse(null);
        if (at == null) fail("unknown option: " + option + "; the wheel offers " + labels.keySet());
        release(wheel, key, at[0], at[1]);
        print(player, "after");
        System.exit(0);
    }

    /** Loads the base mod and the mod, as Forge does, once; then opens a world in the overworld that Steve joins. */
    public static ServerPlayer join() {
        // The mod constructors register items, keys and capabilities, so they run on the first
        // call only. Later calls reuse them with a fresh server.
        if (server == null) {
            new NastyasMiracleStonesModMod();
            new Bnmsr();
        }
        server = new MinecraftServer();
        return server.connect("Steve", Level.f_46428_);
    }

    /**
     * The id is a path only and is always looked up in the base mod's namespace.
     */
    public static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(NastyasMiracleStonesModMod.MODID, id));
    }

    /** Puts the stack in the main hand of the server's player, and of the client's, as the game syncs it. */
    public static void hold(ServerPlayer player, ItemStack stack) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        Minecraft.m_91087_().f_91074_.m_21008_(InteractionHand.MAIN_HAND, stack);
    }

    /** Equips the stack in a Curios slot of the server's player, and of the client's. */
    public static void wear(ServerPlayer player, String slot, ItemStack stack) {
        // Slot index 0 of the named type is used. A player with no Curios handler is skipped
        // without error.
        for (Player worn : new Player[]{player, Minecraft.m_91087_().f_91074_})
            CuriosApi.getCuriosHelper().getCuriosHandler(worn).ifPresent(curios -> curios.setEquippedCurio(slot, 0, stack));
    }

    /** Presses the key as the game hands it to the mod; the wheel it opens, or null. */
    public static Screen press(KeyMapping key) {
        // Action 1 is GLFW's press; the scan code and modifiers are 0.
        KeyInputHandler.onKeyInput(new InputEvent.Key(key.getKey().m_84873_(), 0, 1, 0));
        return Minecraft.m_91087_().f_91080_;
    }

    /** The labels the wheel shows, with where each is written. */
    public static Map<String, int[]> look(Screen wheel) {
        // Drawing with the mouse at (0, 0) only collects the labels; nothing is chosen until
        // release.
        GuiGraphics graphics = new GuiGraphics();
        wheel.m_88315_(graphics, 0, 0, 0);
        return graphics.texts;
    }

    /** Moves the mouse to (x, y), releases the key and waits for the server. */
    public static void release(Screen wheel, KeyMapping key, int x, int y) throws Exception {
        // Rendering at (x, y) sets the hovered option that the key release reads. Without it the
        // release takes what was hovered at (0, 0). A label sits 12 px below its icon, so for the
        // top option it is 58 px above the centre, past the 16 px dead zone.
        wheel.m_88315_(new GuiGraphics(), x, y, 0);
        // m_7920_ acts only for keys whose type is not MOUSE.
        wheel.m_7920_(key.getKey().m_84873_(), 0, 0);
        waitForServer();
    }

    /** Waits past the 150 ms after which the server applies a staff's mode, then for the server's queue. */
    public static void waitForServer() throws Exception {
        // 300 ms is twice the 150 ms delay, which leaves a margin.
        Thread.sleep(300);
        // A no-op queued on the server runs after the tasks queued before it, so get() returns
        // once those have run.
        CompletableFuture.runAsync(() -> {}, server).get();
    }

    /**
     * A player without the variables capability prints no variables line.
     */
    private static void print(ServerPlayer player, String when) {
        System.out.println(when + ": main hand " + player.m_21120_(InteractionHand.MAIN_HAND));
        player.getCapability(NastyasMiracleStonesModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .ifPresent(variables -> System.out.println(when + ": server's player variables " + variables.writeNBT()));
        Minecraft.m_91087_().f_91074_.getCapability(NastyasMiracleStonesModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .ifPresent(variables -> System.out.println(when + ": client's player variables " + variables.writeNBT()));
    }

    /**
     * System.exit does not return, so callers use a value right after a failed check without
     * another null test.
     */
    private static void fail(String message) {
        System.err.println(message);
        System.exit(2);
    }
}
