/*
 * EventBus payload of one immutable integer code.
 */
package come.best.matrixuni.tuoche.common.bean;

/**
 * EventBus 事件
 */
public class MessageEvent {

    public final int code;

    public MessageEvent(int code) {
        this.code = code;
    }
}
