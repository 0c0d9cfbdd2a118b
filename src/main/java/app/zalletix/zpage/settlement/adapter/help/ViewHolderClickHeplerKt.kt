package app.zalletix.zpage.settlement.adapter.help
