package app.voucher

import org.koin.dsl.module

// Registers a single VoucherStore instance as the VoucherHolder.
val voucherModule = module {
    // The definition ignores both arguments, so building the store needs no dependencies.
    single<VoucherHolder> { VoucherStore() }
}
