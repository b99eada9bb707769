package gq.lorvarix.bnmsr;

import lorvarix.bnmsr.network.BnmsrPacketHandler;
import net.minecraftforge.fml.common.Mod;

@Mod("bnmsr")
public class Bnmsr {

    public Bnmsr() {
        BnmsrPacketHandler.register();
    }

    /**
     * A saved dimension as the id a level's dimension prints: either that id already,
     * or a dimension key's text, ResourceKey[minecraft:dimension / minecraft:the_nether].
     */
    public static String parseDimension(String saved) {
        if (saved == null) return "";
        int separator = saved.lastIndexOf(" / ");
        // The +3 skips " / ". "...dimension / minecraft:the_nether]" gives "minecraft:the_nether".
        return separator < 0 ? saved.trim() : saved.substring(separator + 3).replace("]", "").trim();
    }
}
