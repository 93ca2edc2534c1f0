/*
 * Loads one sensitive word per line from the "censorwords.txt" asset, decoded as GBK, and turns
 * the words into a character trie. Each node is a map from Character to child node, plus an
 * "isEnd" string entry, where "1" marks the end of a word. getWordTree runs both steps and returns
 * the built tree. If loading fails, the exception is printed and the field is returned as it
 * stands, which is null on a first call.
 */
package com.v.zy.mobile.util;

import com.mibetra.mobile.VZyApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 *
 * 敏感词初始化
 *
 */
public class SensitiveWordInit {

    private String ENCODING = "GBK";    //字符编码

    /**
     * 初始化敏感词库
     */
    public Map getWordTree() {
        try {
            buildTree(loadWords());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wordTree;
    }

    /**
     * 读取敏感词库集合
     */
    private Set<String> loadWords() throws Exception {
        InputStream is = null;
        InputStreamReader read = null;
        Set<String> words = null;
        try {
            is =  VZyApplication.getAppContext().getResources().getAssets().open("censorwords.txt");
            read = new InputStreamReader(is, ENCODING);
            // words is only created on this branch, and every line read, including blank ones,
            // becomes an entry.
            if (is != null) {
                words = new HashSet<String>();
                BufferedReader br = new BufferedReader(read);
                String word = null;
                while ((word = br.readLine()) != null) {
                    words.add(word);
                }
            } else {
                throw new Exception("敏感词库文件不存在");
            }
        } catch (Exception e) {
            // After this rethrow, the finally block still closes the reader first and then the raw
            // stream.
            throw e;
        } finally {
            if (read != null)
                read.close();
            if (is != null)
                is.close();
        }
        return words;
    }

    public HashMap wordTree;   //HashMap<Character,HashMap>

    /**
     * 根据敏感词集合构建词库树
     *
     * @param　keyWordSet 文件根据行数解析成set集合对象
     */
    private void buildTree(Set<String> keyWordSet) {
        wordTree = new HashMap(keyWordSet.size());
        //临时变量
        Map subTree;
        Object wordMap;
        //遍历每一个敏感词
        for (String key : keyWordSet) {
            subTree = wordTree;

            for (int i = 0; i < key.length(); i++) {
                //转换成char型
                char keyChar = key.charAt(i);

                // Words with a common prefix share nodes. With "ab" and "ac", one 'a' node with
                // isEnd "0" holds both a 'b' child and a 'c' child.
                wordMap = subTree.get(keyChar);
                if (wordMap != null) {
                    subTree = (Map) wordMap;
                } else {
                    Map<String, String> nowMap = new HashMap<String, String>();
                    // New nodes start as "0". An existing node keeps its flag, so if "ab" is built
                    // before "abc", node 'b' stays "1".
                    nowMap.put("isEnd", "0");
                    subTree.put(keyChar, nowMap);
                    subTree = nowMap;
                }

                // This marks the word's last character as a word end. An empty line adds nothing,
                // because the loop never runs.
                if (i == key.length() - 1) {
                    //如果是最后一个char，则将isEnd标志置为1
                    subTree.put("isEnd", "1");
                }
            }
        }
    }

}
