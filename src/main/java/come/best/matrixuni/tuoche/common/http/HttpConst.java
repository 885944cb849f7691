/*
 * Server root, read once from the API_HOST meta-data when the class first loads;
 * CommonAppContext.sInstance must already be set by then.
 */
package come.best.matrixuni.tuoche.common.http;

import come.best.matrixuni.tuoche.common.CommonAppContext;
import come.best.matrixuni.tuoche.common.utils.ChannelUtil;

public class HttpConst {

    //接口服务器地址，取 AndroidManifest 的 meta-data API_HOST
    public static final String HOST = ChannelUtil.getInstance(CommonAppContext.sInstance).metaData("API_HOST");
}
