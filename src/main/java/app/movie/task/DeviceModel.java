package app.movie.task;

/**
 * 应用启动时绑定设备、预加载直播间广告的任务所用的模型。
 */
public class DeviceModel {
}
