/*
 * Gson-filled response envelope; only data has a getter.
 */
package come.best.matrixuni.tuoche.common.bean;

/**
 * 接口返回的外层结构
 */
public class ResponseBean<T> {

    private int code;
    private String msg;
    private T data;

    public T getData() {
        return data;
    }
}
