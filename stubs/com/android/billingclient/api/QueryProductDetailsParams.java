// Stand-in for the Play Billing client library (the product entries of a details query and their builder): the billing service is not rebuilt here.
package com.android.billingclient.api;

public class QueryProductDetailsParams {
    // A product entry of a details query.
    public static class Product {
        // a is the product id, b the product type (the builder's b and c cross over).
        public final String a;
        public final String b;

        public Product(String productId, String productType) {
            a = productId;
            b = productType;
        }

        public String a() {
            return a;
        }

        // The builder of a product entry.
        public static class Builder {
            // b is the product id, c the product type.
            public String b;
            public String c;

            public Builder(int unused) {
            }

            public Product build() {
                return new Product(b, c);
            }
        }
    }
}
