package com.brinezo.bean.response;

import com.brinezo.bean.ShopCategory;
import java.util.List;

/** 商品/服务分类 */
public class Response_Catalog extends Response_Data<List<ShopCategory>> {
}
