/*
 * Declares an empty class whose instances carry no data, so only their type tells them apart.
 */
package app.zalletix.a15921.model.javabean.productDetail;

public class CloseProductDetailEvent {
}
