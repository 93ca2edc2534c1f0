// Stand-in for DanmakuFlameMaster's (obfuscated) danmaku item (library not served by Maven Central):
// a bullet comment's text (b_3) and the object it stands for (c()); the view showing it keeps its
// position: left a(), top b() and n() (the top, in whole pixels). y marks an item to draw highlighted.
package master.flame.danmaku.danmaku.model;

public class c {

	public CharSequence b_3;
	public boolean y;
	private final Object tag;
	private float left;
	private float top;

	public c(CharSequence text, Object tag) {
		this.b_3 = text;
		this.tag = tag;
	}

	public float a() {
		return left;
	}

	public float b() {
		return top;
	}

	public Object c() {
		return tag;
	}

	public int n() {
		return (int) top;
	}

	// set by the view showing the item
	public void setPosition(float left, float top) {
		this.left = left;
		this.top = top;
	}
}
