package org.prilarex.utils.threading;

/**
 * 任务监听，在任务的各个阶段给予监听
 */
public interface IVTaskListener<R>
{

	/**
	 * 当任务启动的时候调用
	 */
	public void taskStarted();

	/**
	 * 当任务结束的时候调用
	 * @param completePacket 任务结束时携带的内容
	 */
	public void taskFinished(R completePacket);

}
