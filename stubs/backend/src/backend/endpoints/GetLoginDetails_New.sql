-- Sign-in: user_name, password, versionid -> the officer's profile (distcode, full_name, role_id,
-- user_name, mobile, mandalcode, id, state, villagecode, email, statename, distname, mandalname) and
-- message: "success"; "failure" when no registered officer has these credentials; the update
-- prompt when versionid is not the current app version. Every answer carries all the keys.
-- A successful sign-in is recorded in last_login ("logged at least once").
UPDATE officer SET last_login = CURRENT_TIMESTAMP
 WHERE registered AND user_name = :user_name AND password_hash = RAWTOHEX(HASH('SHA-256', :password))
   AND EXISTS (SELECT 1 FROM app_version WHERE version = :versionid);
SELECT COALESCE(o.dist_code, '') AS distcode, COALESCE(o.full_name, '') AS full_name,
       COALESCE(CAST(o.role_id AS VARCHAR), '') AS role_id, COALESCE(o.user_name, '') AS user_name,
       COALESCE(o.mobile, '') AS mobile, COALESCE(o.mandal_code, '') AS mandalcode,
       COALESCE(CAST(o.id AS VARCHAR), '') AS id, COALESCE(o.state_code, '') AS state,
       COALESCE(o.village_code, '') AS villagecode, COALESCE(o.email, '') AS email,
       COALESCE(s.state_name, '') AS statename, COALESCE(d.dist_name, '') AS distname,
       COALESCE(m.mandal_name, '') AS mandalname,
       CASE WHEN NOT EXISTS (SELECT 1 FROM app_version WHERE version = :versionid)
            THEN 'Please update application to latest version'
            WHEN o.id IS NULL THEN 'failure' ELSE 'success' END AS message
  FROM (VALUES 1) v
  LEFT JOIN officer o ON o.registered AND o.user_name = :user_name
       AND o.password_hash = RAWTOHEX(HASH('SHA-256', :password))
  LEFT JOIN state_mst s ON s.state_code = o.state_code
  LEFT JOIN district_mst d ON d.dist_code = o.dist_code
  LEFT JOIN mandal_mst m ON m.mandal_code = o.mandal_code;
