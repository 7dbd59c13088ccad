/*
 * Callback for HttpUtils requests: progress through onLoading, then one final call with a code,
 * message and result.
 */
package com.velrara.yyb.net;

/**
 * 用于请求结束回调
 */
public interface HttpListener {
	 int NET_ERRO=999;
	 int JSON_ERRO=998;
	 int DATA_ERRO=997;

    void onLoading(long count, long current);
    /**
     * 结束回调
     */
    void doNetCallBack(int errono,String info,String result);
}
