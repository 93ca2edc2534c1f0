package org.prilarex.comm;

import org.prilarex.model.VArgsBuilder;

/**
 * 通信相关辅助功能类
 */
public class VCommUtil {

    /**
     * 请求数据标识
     */
    public static final int REQ_DATA = 0;
    /**
     * 响应数据标识
     */
    public static final int RESP_DATA = 1;
    /**
     * 响应结果成功时的响应代码
     */
    public static final int SUCCEED_CODE = 1;

    /**
     * 判定响应数据是否成功
     * @param respData 响应数据
     * @return 是否成功
     */
    public static boolean isSucceed(VRespData respData) {
        return respData.getCode() == SUCCEED_CODE;
    }

    /**
     * 创建协议请求数据
     * @param protocol 协议号
     * @param argsBuilder 协议请求参数建造者
     * @return 协议请求数据
     */
    public static VReqData createReqData(int protocol, VArgsBuilder argsBuilder) {
        VReqData result = new VReqData();
        result.setProtocol(protocol);
        result.setType(REQ_DATA);
        if (argsBuilder != null) {
            result.setArgs(argsBuilder.getArgsModel());
        }
        return result;
    }

    /**
     * 创建协议响应数据
     * @param originReqData 原请求数据
     * @param code 响应代码
     * @param description 响应描述
     * @param argsBuilder 协议响应数据参数建造者
     * @return 协议响应数据
     */
    public static VRespData createRespData(VReqData originReqData, int code, String description, VArgsBuilder argsBuilder) {
        VRespData result = new VRespData();
        result.setType(RESP_DATA);
        result.setCode(code);
        result.setDescription(description);
        if (originReqData != null && originReqData.hasTag()) {
            result.setTag(originReqData.getTag());
        }
        if (argsBuilder != null) {
            result.setArgs(argsBuilder.getArgsModel());
        }
        return result;
    }

    /**
     * 创建空的协议响应成功数据
     * @param originReqData 原请求数据
     * @return 协议响应成功数据
     */
    public static VRespData createEmptySucceedRespData(VReqData originReqData) {
        return createRespData(originReqData, SUCCEED_CODE, null, null);
    }

    /**
     * 创建协议响应成功数据
     * @param originReqData 原请求数据
     * @param argsBuilder 协议响应数据参数建造者
     * @return 协议响应成功数据
     */
    public static VRespData createSucceedRespData(VReqData originReqData, VArgsBuilder argsBuilder) {
        return createRespData(originReqData, SUCCEED_CODE, null, argsBuilder);
    }

}
