/*
 * Fixes BaseListResponse's element type to ProductBean for product list responses.
 */
package com.zenrenix.model;

public class ProductListResponse extends BaseListResponse<ProductBean> {
}
