package loader;

/**
 * 不显示任何界面的加载器；调用者按需覆盖onSuccess/onFail。
 */
public class SilentLoader extends BaseLoader {
}
