/*
 * Checks the rule that when customCreate is set, the base's testCreate passes only if the
 * controller's create throws UnsupportedOperationException. The case class runs twice through the
 * JUnit engine: once with a plain controller and once with one that refuses.
 */
package com.gf.test;

import com.gf.example.controller.ProductController;
import com.gf.example.dto.ProductDTO;
import com.gf.example.dto.ProductRequest;
import com.gf.example.model.entities.Product;
import com.gf.example.service.ProductService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.Mock;
import org.mockito.MockitoAnnotations;

import static org.junit.platform.testkit.engine.EventConditions.event;
import static org.junit.platform.testkit.engine.EventConditions.finishedSuccessfully;
import static org.junit.platform.testkit.engine.EventConditions.finishedWithFailure;
import static org.junit.platform.testkit.engine.EventConditions.test;
import static org.junit.platform.testkit.engine.TestExecutionResultConditions.message;

/**
 * Prueba que AbstractRestControllerTest exige el rechazo de los métodos personalizados
 */
class RestControllerBaseTest {
    @Test
    void customCreatePassesOnlyWhenTheControllerRefuses() {
        // setUp reads this static flag, so it must be set before each engine run. With the plain
        // controller, testCreate fails with a message naming UnsupportedOperationException.
        CustomCreateCase.refuse = false;
        FixtureRunner.run(CustomCreateCase.class).assertThatEvents().haveExactly(1, event(test("testCreate"),
                finishedWithFailure(message(m -> m.contains("UnsupportedOperationException")))));
        CustomCreateCase.refuse = true;
        FixtureRunner.run(CustomCreateCase.class).assertThatEvents().haveExactly(1, event(test("testCreate"), finishedSuccessfully()));
    }

    // The base reads its type arguments from the direct superclass, so the case extends it directly.
    static class CustomCreateCase extends AbstractRestControllerTest<ProductController, Product, Long, ProductDTO, Long, ProductRequest, Long, ProductService> {
        /**
         * The field is static because the engine builds its own instance of the case, so the outer
         * test could not set an instance field on it.
         */
        private static boolean refuse;

        @Mock
        private ProductService productService;

        @BeforeEach
        void setUp() {
            MockitoAnnotations.openMocks(this);
            // Marks create as custom, so testCreate expects the controller to refuse the call.
            customCreate = true;
            prepareMockTest(refuse ? new ProductController(productService) {
                @Override
                public ProductDTO create(final ProductRequest pRequest) {
                    throw new UnsupportedOperationException();
                }
            } : new ProductController(productService), productService);
        }
    }
}
