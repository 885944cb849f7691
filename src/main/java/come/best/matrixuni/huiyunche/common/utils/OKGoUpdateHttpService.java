package come.best.matrixuni.huiyunche.common.utils;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

/**
 * XUpdate 的网络服务。检查更新由 UpdateUtils 完成，XUpdate 只做配置
 */
public class OKGoUpdateHttpService implements IUpdateHttpService {
}
