package org.prilarex.comm;

import org.prilarex.model.serialize.IVSerializeFactory;
import org.prilarex.model.serialize.json.VJSONSerializeFactory;
import org.prilarex.utils.base.VParamKey;

/**
 * {@link VComm} 通讯的特性属性集合类
 */
public class VCommConfig {

    /**
     * 字符集编码（默认值：”UTF-8”，可以设置为”GBK”）
     */
    public static final VParamKey<String> CHARSET = new VParamKey<String>("UTF-8");
    /**
     * {@link IVSerializeFactory} 工厂类。用它来序列化模型对象（默认为使用JSON序列化）
     */
    public static final VParamKey<IVSerializeFactory> SERIALIZE_FACTORY
            = new VParamKey<IVSerializeFactory>(VJSONSerializeFactory.getInstance());

    /**
     * 请求 返回的超时时间（默认值为5）
     */
    public final static VParamKey<Integer> REQUEST_TIME_OUT = new VParamKey<Integer>(5);

}
