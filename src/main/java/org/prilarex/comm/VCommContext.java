package org.prilarex.comm;

import org.prilarex.model.IVModel;
import org.prilarex.model.VArgsModel;
import org.prilarex.utils.VTimeUtil;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;

/**
 * 协议请求和响应数据的上下文
 * <p>包含从协议请求开始到完成过程中的数据信息</p>
 */
public class VCommContext {

    private VReqData mReqData;
    private VParams mConfigs;
    /**
     * 请求中序列化对象的缓存
     */
    private String mReqStr;

    private boolean mHandled = false;
    private boolean mSucceed = true;

    /**
     * 开始处理请求的时间
     */
    private long mBeginTime;
    /**
     * 完成请求处理的时间
     */
    private long mFinishTime;

    public VCommContext() {
    }

    /**
     * 设置协议请求数据
     * @param reqData 请求数据模型
     */
    public void setReqData(VReqData reqData) {
        this.mReqData = reqData;
    }

    /**
     * 获取请求数据
     * @return 请求数据模型
     */
    public VReqData getReqData() {
        return mReqData;
    }

    /**
     * 获取请求标识
     * @return 请求标识字符串
     */
    public String getReqTag() {
        return mReqData.getTag();
    }

    /**
     * 获取序列化的请求字符串
     * @return 请求序列化字符串
     */
    public String getReqStr() {
        if (mReqStr == null) {
            mReqStr = getConfig(VCommConfig.SERIALIZE_FACTORY).serialize(mReqData);
        }
        return mReqStr;
    }

    /**
     * 获取请求参数集合模型
     * @return 请求参数集合模型
     */
    public VArgsModel getArgs() {
        return mReqData.getArgs();
    }

    /**
     * 获取整型请求参数值
     *
     * @param index 参数索引
     */
    public int getIntArg(int index) {
        return getArgs().getInt(index);
    }

    /**
     * 获取长整型请求参数值
     *
     * @param index 参数索引
     */
    public long getLongArg(int index) {
        return getArgs().getLong(index);
    }

    /**
     * 获取单精度浮点型请求参数值
     *
     * @param index 参数索引
     */
    public float getFloatArg(int index) {
        return getArgs().getFloat(index);
    }

    /**
     * 获取双精度浮点型请求参数值
     *
     * @param index 参数索引
     */
    public double getDoubleArg(int index) {
        return getArgs().getDouble(index);
    }

    /**
     * 获取布尔型请求参数值
     *
     * @param index 参数索引
     */
    public boolean getBooleanArg(int index) {
        return getArgs().getBoolean(index);
    }

    /**
     * 获取字符串请求参数值
     *
     * @param index 参数索引
     */
    public String getStringArg(int index) {
        return getArgs().getString(index);
    }

    /**
     * 获取IVModel模型请求参数值
     *
     * @param index 参数索引
     */
    public <T extends IVModel> T getModelArg(int index, T model) {
        return getArgs().getModel(index, model);
    }

    /**
     * 判断请求中是否包含指定索引的请求参数
     * @param index 参数索引
     * @return 是否包含
     */
    public boolean hasArg(int index) {
        return hasArgs() && getArgs().has(index);
    }

    /**
     * 判断请求中是否包含传递参数
     * @return 是否包含参数
     */
    public boolean hasArgs() {
        return mReqData.hasArgs();
    }

    /**
     * 获取请求参数个数
     * @return 请求参数个数
     */
    public int getArgsCount() {
        return getArgs().getCount();
    }

    /**
     * 获取所有传输文件集合数据模型
     * @return 文件集合数据模型
     */
    public VFilesData getFiles() {
        return mReqData.getFiles();
    }

    /**
     * 获取指定名称传输的文件模型数据
     * @param name 传输文件的名称
     * @return 传输文件的模型数据
     */
    public VFileData getFile(String name) {
        return getFiles().get(name);
    }

    /**
     * 判断请求中是否带有指定名称的传入文件
     * @param name 传输文件的名称
     * @return 是否包含此指定传输文件
     */
    public boolean hasFile(String name) {
        return hasFiles() && getFiles().has(name);
    }

    /**
     * 判断请求数据中是否包含有传入文件
     * @return 是否包含传入文件
     */
    public boolean hasFiles() {
        return mReqData.hasFiles();
    }

    /**
     * 获取请求数据中所包含的传入文件个数
     * @return 传入文件的个数
     */
    public int getFilesCount() {
        return getFiles().getCount();
    }

    /**
     * 判断是否已成功处理请求<br>
     * 注：可以使用{@link VCommContext#isHandled()}判断是否已处理请求
     * @return 是否已成功处理
     */
    public boolean isSucceed() {
        return mSucceed;
    }

    /**
     * 当处理请求时会触发此函数，用于记录处理请求的时间
     */
    public void handleBegin() {
        mBeginTime = VTimeUtil.getTimeMillis();
    }

    /**
     * 当处理请求完成时会触发此函数，用于记录处理请求完成的时间
     */
    public void handleFinish() {
        onHandleFinished();
        mHandled = true;
        mFinishTime = VTimeUtil.getTimeMillis();
    }

    /**
     * 标识处理请求成功
     * @see VCommContext#isSucceed()
     */
    public void succeed() {
        mSucceed = true;
    }

    /**
     * 标识处理请求失败
     * @see VCommContext#isSucceed()
     */
    public void failed() {
        mSucceed = false;
    }

    /**
     * 标识处理请求失败
     * @param error 相应异常信息
     * @see VCommContext#isSucceed()
     */
    public void failed(Exception error) {
        mSucceed = false;
    }

    /**
     * 获取请求处理开始时间
     * @see VCommContext#setBeginTime(long)
     * @return 请求处理开始时间
     */
    public long getBeginTime() {
        return mBeginTime;
    }

    /**
     * 设置请求处理开始时间
     * @param beginTime 请求处理开始时间
     */
    public void setBeginTime(long beginTime) {
        this.mBeginTime = beginTime;
    }

    /**
     * 获取请求处理结束时间
     * @see VCommContext#setFinishTime(long)
     * @return 请求处理结束时间
     */
    public long getFinishTime() {
        return mFinishTime;
    }

    /**
     * 设置请求处理结束时间
     * @param finishTime 请求处理结束时间
     */
    public void setFinishTime(long finishTime) {
        this.mFinishTime = finishTime;
    }

    /**
     * 获取已经处理请求过的时间
     * @return 已经处理请求过的时间
     */
    public long getElapsedTime() {
        return mFinishTime - mBeginTime;
    }

    /**
     * 处理请求结束时的相关工作，这里将根据处理结果分别触发两个事件函数
     * <br>- {@link VCommContext#onHandleFinishedSucceed()}
     * <br>- {@link VCommContext#onHandleFinishedError()}
     */
    public void onHandleFinished() {
        if (mSucceed) {
            try {
                onHandleFinishedSucceed();
            } catch (Exception e) {
                failed(e);
                onHandleFinishedError();
            }
        } else {
            onHandleFinishedError();
        }
    }

    /**
     * 请求请求处理成功时触发的事件函数
     */
    public void onHandleFinishedSucceed() {
    }

    /**
     * 请求请求处理失败时触发的事件函数
     */
    public void onHandleFinishedError() {
    }

    /**
     * 标识是否已完成处理请求
     * @return 是否已完成处理请求
     */
    public boolean isHandled() {
        return mHandled;
    }

    /**
     * 设置该上下文请求配置集
     * @param configs 上下文请求配置集
     */
    public void setConfigs(VParams configs) {
        this.mConfigs = configs;
    }

    /**
     * 获取该上下文请求配置集
     * @return 上下文请求配置集
     */
    public VParams getConfigs() {
        return mConfigs;
    }

    /**
     * 获取上下文请求配置集中指定配置的值
     * @param key 请求配置的键
     * @param <T> 返回数据类型
     * @return 配置值
     */
    public <T> T getConfig(VParamKey<T> key) {
        return mConfigs.get(key);
    }

}
