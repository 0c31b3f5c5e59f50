package app.voucher

// Registers a single VoucherStore instance as the VoucherHolder.
val voucherModule: mn0.a_2 = un0.b_2.b(false, { module: mn0.a_2 ->
    val definition: (sn0.b_2, on0.a_2) -> VoucherHolder = { _, _ -> VoucherStore() }
    // The definition ignores both arguments, so building the store needs no dependencies.
    val beanDefinition = in0.b_2(
        qn0.d_2.e.a(),
        VoucherHolder::class,
        null,
        definition,
        in0.d_2.Singleton,
        emptyList(),
    )
    val factory = kn0.h_2(beanDefinition)
    module.h(factory)
    if (module.e()) {
        module.i(factory)
    }
    in0.e_2(module, factory)
}, 1, null)
