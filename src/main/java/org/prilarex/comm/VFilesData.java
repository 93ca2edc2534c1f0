/*
 * Keyed, ordered collection of VFileData entries, each under a name, that the model framework
 * walks as one member per entry. On output it looks up the key at a position and hands that entry
 * to the setter. On input it stores each incoming entry under the getter's mark, and createModel
 * supplies an empty VFileData for every nested value regardless of its arguments. The add
 * overloads build entries from a File or a path, and iteration yields key-value pairs from the
 * same map.
 */
package org.prilarex.comm;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.utils.base.VListMap;

/**
 * 通讯内键值型文件集合数据模型
 */
public class VFilesData extends VBaseObjectModel implements Iterable<Map.Entry<String, VFileData>> {

    private VListMap<String, VFileData> mFiles;

    public VFilesData() {
        mFiles = VListMap.newListMap();
    }

    @Override
    public IVModel createModel(boolean root, int fieldId, boolean isArray) {
        return new VFileData();
    }

    /**
     * fieldIndex is used as a position in the map's key order rather than as a named field id.
     */
    @Override
    protected void onObtainField(int fieldIndex, IVFieldSetter setter) {
        String key = mFiles.getKey(fieldIndex);
        setter.setObjectValue(key, mFiles.get(key));
    }

    @Override
    protected boolean onAssignField(int fieldIndex, IVFieldGetter getter) {
        mFiles.put(getter.getSMark(), (VFileData) getter.getModelValue());
        return true;
    }

    @Override
    public <T extends IVModel> T convert(T model) {
        if (model instanceof VFilesData) {
            VFilesData src = (VFilesData) model;
            // Hands over the same map object, so the target and this model then share one set of
            // entries and later adds show in both.
            src.mFiles = mFiles;
        }
        return super.convert(model);
    }

    @Override
    public int getMemberCount() {
        return super.getMemberCount() + mFiles.count();
    }

    /**
     * 获取传输文件集合中指定键值传输文件的数据模型
     * @param key 键值（传输文件配置名称）
     * @return 文件数据模型
     */
    public VFileData get(String key) {
        return mFiles.get(key);
    }

    /**
     * 获取传输文件集合中指定索引传输文件的数据模型
     * @param index 传输文件索引
     * @return 文件数据模型
     */
    public VFileData get(int index) {
        return mFiles.get(index);
    }

    /**
     * 设置此键值传输文件配置的传输文件模型数据
     * @param name 键值（传输文件配置名称）
     * @param file 文件数据模型
     * @return 文件集合数据模型
     */
    public VFilesData add(String name, VFileData file) {
        mFiles.put(name, file);
        return this;
    }

    /**
     * 设置此键值传输文件配置的传输文件
     * @param name 键值（传输文件配置名称）
     * @param file 传输文件
     * @return 文件集合数据模型
     */
    public VFilesData add(String name, File file) {
        // A null file is skipped and the collection is returned unchanged; the length comes from
        // File.length(), which is 0 for a file that does not exist.
        if (file != null) {
            VFileData fd = new VFileData();
            fd.setFile(file);
            fd.setLength(file.length());
            add(name, fd);
        }
        return this;
    }

    /**
     * 设置此键值传输文件配置的传输文件路径
     * @param name 键值（传输文件配置名称）
     * @param path 传输文件路径
     * @return 文件集合数据模型
     */
    public VFilesData add(String name, String path) {
        return path != null ? add(name, new File(path)) : this;
    }

    /**
     * 确认文件集合中是否包含此键值的传输文件
     * @param key 键值（传输文件配置名称）
     * @return 是否包含
     */
    public boolean has(String key) {
        return mFiles.has(key);
    }

    @Override
    public Iterator<Map.Entry<String, VFileData>> iterator() {
        return mFiles.getKeyValues().iterator();
    }

}
