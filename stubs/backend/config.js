// Settings of the local stand-in for the app's real backend, shared by index.js, seed.js and the
// cloud code. Environment variables override them; start.sh and stop.sh use the same defaults.
const path = require('path');
const env = process.env;
const PORT = Number(env.BRISAVO_PORT || 1337);
const PG_PORT = Number(env.BRISAVO_PG_PORT || 54329);
module.exports = {
  PORT,
  MOUNT: '/use',
  APP_ID: 'YOUR_PARSE_APPLICATION_ID', // BrisavoApplication.appId
  MASTER_KEY: env.BRISAVO_MASTER_KEY || 'brisavo-local-master-key',
  MAINTENANCE_KEY: env.BRISAVO_MAINTENANCE_KEY || 'brisavo-local-maintenance-key',
  PUBLIC_URL: (env.BRISAVO_PUBLIC_URL || `http://127.0.0.1:${PORT}`).replace(/\/$/, ''),
  DATABASE_URI: env.BRISAVO_DATABASE_URI || `postgres://postgres@127.0.0.1:${PG_PORT}/brisavo`,
  DATA: path.join(__dirname, '.data'),
};
