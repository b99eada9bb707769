// Stand-in for Forge's Capability: a named kind of data an entity may carry.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
