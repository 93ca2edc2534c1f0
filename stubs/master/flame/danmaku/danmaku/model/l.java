// Stand-in for DanmakuFlameMaster's (obfuscated) collection of danmaku items (library not served by
// Maven Central); the app only receives it in an empty callback, so it declares nothing.
package master.flame.danmaku.danmaku.model;

public interface l {
}
