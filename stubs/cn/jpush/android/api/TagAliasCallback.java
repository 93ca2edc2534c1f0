// Stand-in for JPush's TagAliasCallback (not served by Maven Central): the result of setting the alias
// and tags (0 = done).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	void gotResult(int responseCode, String alias, Set<String> tags);
}
