/*
 * Declares an empty class with no members.
 */
package Hook.JiuWu.Xp.plugin.Mods.Kuaishou.mode;

public class Nebula {
}
