package booking.summaryofcharges

/**
 * PPC receipt HTML template for Points Plus Cash receipts.
 *
 * Placeholders are replaced with real transaction data at runtime by [PpcReceiptScreen].
 * The HTML is self-contained (all styles inline via `<style>` tag, no image references).
 */
public val receiptHtml: String = """            <html>
  <head>
    <style>
        * {
            font-size: 12pt;
        }

        body {
            margin: 20px auto;
            padding: 0px 16px;
            max-width: 480px;
            color: #212121;
            background: white;
        }

        table {
          table-layout:fixed;
          width: 100%;
          margin: 20px 0px;
        }

        table caption {
          padding: 20px 0px;
          font-weight: 400;
          text-align: left;
        }

        table td {
            padding: 2px;
            vertical-align: baseline;
            word-wrap: break-word;
        }

        table td:first-child {
            white-space: nowrap;
        }

        div {
          text-align: center;
        }
        img {
          width: 180px;
        }
        h2 {
            font-size: 12pt;
        }
        address {
          font-style: normal;
        }

        a {
            color: #00558C
        }
    </style>
  </head>
  <body>
      <div>
        <p>member_support@brand.example</p>
      </div>
      <table>
        <caption>Purchase Receipt</caption>
        <tr><td>Transaction ID:</td><td>{TRANSACTION_ID}</td></tr>
        <tr><td>Transaction Date:</td><td>{TRANSACTION_DATE}</td></tr>
        <tr><td>Cardholder Name:</td><td>{CREDIT_CARD_NAME}</td></tr>
        <tr><td>Charged To:</td><td>{CREDIT_CARD_TYPE}</td></tr>
        <tr><td>Card Number:</td><td>{CREDIT_CARD_NUMBER}</td></tr>
        <tr><td>Total Charged:</td><td>{TOTAL_CHARGED}</td></tr>
        <tr><td>Total Points Purchased:</td><td>{TOTAL_POINTS_PURCHASED}</td></tr>
        <tr><td>Property Code:</td><td>{PROPERTY_CODE}</td></tr>
      </table>
      <p>Thank you for your participation in the Example Loyalty rewards program.
         Your transaction has been processed. Please print this page for your records.</p>
      <section>
          <p>
          Questions? Email us:<br />
          <a href="mailto:member_support@brand.example">member_support@brand.example</a>
          </p>
          <address>
            <b>Example Lodging Group c/o Customer Service</b><br />
            100 Example Street<br />
            Example City, ST 00000
          </address>
      </section>
      <section>
        <h2>Terms &amp; Conditions</h2>
        <p>Points Plus Cash transactions are fully refundable. To view the full list of
        terms and conditions for the Points Plus Cash program, please visit
        <b><a href="https://www.loyalty.example">Loyalty.example.</a></b></p>
      </section>
  </body>
</html>"""
