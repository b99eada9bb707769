// Stand-in for Minecraft's TagKey; its members are read, as the game loads tags, from the
// data/NAMESPACE/tags/items/PATH.json files that mods ship on the class path.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.resources.ResourceLocation;

public class TagKey<T> {
    /**
     * Tag references such as "#ns:path" do not match, so nested tags add no members, unlike the
     * game.
     */
    private static final Pattern ID = Pattern.compile("\"([a-z0-9_.-]+:[a-z0-9_/.-]+)\"");
    private final Set<String> members = new HashSet<>();

    TagKey(String folder, ResourceLocation location) {
        String file = "data/" + location.m_135827_() + "/tags/" + folder + "/" + location.m_135815_() + ".json";
        try (InputStream in = TagKey.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) return;
            Matcher id = ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (id.find()) members.add(id.group(1));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read tag " + file, e);
        }
    }

    public boolean contains(ResourceLocation id) { return id != null && members.contains(id.toString()); }
}
